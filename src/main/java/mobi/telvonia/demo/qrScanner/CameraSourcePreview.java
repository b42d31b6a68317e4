/*
 * Hosts one SurfaceView and starts the camera source on its holder only when two flags both hold:
 * a start was requested and the surface has been created. Both start and the surface callback call
 * startIfReady, so whichever happens second starts the camera. Destroying the surface clears its
 * flag and stops the source, while stop clears the request.
 */
package mobi.telvonia.demo.qrScanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera source's preview on a surface of its own. The camera starts once both a start
 * was asked for and the surface is there, whichever comes last.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    Log.e("CameraSourcePreview", "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
                if (cameraSource != null) {
                    cameraSource.stop();
                }
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        // A null source counts as no request, so startIfReady never calls through a null
        // cameraSource.
        startRequested = cameraSource != null;
        startIfReady();
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        start(cameraSource);
    }

    public void stop() {
        startRequested = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child coordinates are relative to this view, so bounds from 100 to 500 give the surface
        // 0 to 400, filling the whole view.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
