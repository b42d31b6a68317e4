package mobi.telvonia.demo.qrScanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The back camera's preview frames, handed to the processor. One frame is decoded at a time, on
 * a thread of its own; frames that come meanwhile are dropped. The camera is open between start
 * and stop; after release the source may be started again with a new processor.
 */
public class CameraSource {

    private final Activity activity;
    private final GraphicOverlay overlay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QrResultProcessor processor;
    private Camera camera;
    private ExecutorService decoder;
    private boolean decoding;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    public void setProcessor(QrResultProcessor processor) {
        this.processor = processor;
    }

    /**
     * Opens the back camera and shows its preview on the surface; does nothing when it is open.
     */
    void start(SurfaceHolder surface) throws IOException {
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new IOException("No camera permission");
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("The camera can't be opened", e);
        }
        if (camera == null) {
            throw new IOException("No back camera");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        FrameMetadata frameMetadata = new FrameMetadata(size.width, size.height);
        decoder = Executors.newSingleThreadExecutor();
        camera.setPreviewDisplay(surface);
        camera.setPreviewCallback((frame, c) -> onFrame(frame, frameMetadata));
        camera.startPreview();
    }

    /** Closes the camera; a frame still being decoded is dropped. */
    void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        decoder.shutdown();
        decoding = false;
    }

    public void release() {
        stop();
        processor = null;
    }

    private void onFrame(byte[] frame, FrameMetadata frameMetadata) {
        QrResultProcessor target = processor;
        if (decoding || target == null) {
            return;
        }
        decoding = true;
        Camera source = camera;
        decoder.execute(() -> {
            Result code = null;
            Exception failure = null;
            try {
                code = target.decode(frame, frameMetadata);
            } catch (RuntimeException e) {
                failure = e;
            }
            Result found = code;
            Exception error = failure;
            mainHandler.post(() -> {
                if (camera != source) {
                    return;
                }
                decoding = false;
                if (error != null) {
                    target.onFailure(error);
                } else if (found != null) {
                    target.onSuccess(Collections.singletonList(found), frameMetadata, overlay);
                }
            });
        });
    }
}
