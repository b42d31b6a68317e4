package mobi.telvonia.demo.qrScanner;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

/**
 * Reads QR codes in camera frames with ZXing. The camera source decodes each frame off the main
 * thread and hands the codes found (onSuccess) or an error (onFailure) over on the main thread.
 */
public class QrResultProcessor {

    private final QRCodeReader reader = new QRCodeReader();

    /**
     * The code in an NV21 frame, read from its luminance bytes; null when the frame shows no
     * readable code.
     */
    Result decode(byte[] frame, FrameMetadata frameMetadata) {
        int width = frameMetadata.getWidth();
        int height = frameMetadata.getHeight();
        PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(luminance)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The codes of one frame; subclasses act on them. */
    protected void onSuccess(@NonNull List<Result> codes, @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay overlay) {
    }

    protected void onFailure(@NonNull Exception e) {
        Log.e("QrResultProcessor", "QR decoding failed", e);
    }
}
