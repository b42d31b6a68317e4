/*
 * Turns a string into a ZXing barcode and paints it into an ARGB_8888 Bitmap, one pixel per matrix
 * cell, using the caller's foreground colour for set cells and the background colour for the rest.
 * Null input returns null, and so does a writer that rejects the arguments with
 * IllegalArgumentException. A WriterException reaches the caller.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrEncoder {
    public static Bitmap encode(String data, BarcodeFormat qrFormat, int imageWidth, int imageHeight, int backgroundColor, int foregroundColor) throws WriterException {
        if (data == null) {
            return null;
        }
        // A UTF-8 hint is passed only when chooseCharset finds a character above 255; otherwise
        // hints stays null and the writer falls back to its own default charset.
        String encoding = chooseCharset(data);
        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new MultiFormatWriter().encode(data, qrFormat, imageWidth, imageHeight, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Pixels are laid out row by row with the width as the row length, the same value later used
        // as bitmap width and stride. With a width of 200, cell (3, 2) lands at index 403.
        int[] pixels = new int[(bitMatrix.getWidth() * bitMatrix.getHeight())];
        for (int y = 0; y < bitMatrix.getHeight(); y++) {
            int offset = y * bitMatrix.getWidth();
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        // The bitmap is sized from the matrix rather than from the requested width and height, so
        // it always matches the pixel array.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
        return bitmap;
    }

    /**
     * Returns at the first character above 255. For example, "café" (all characters at or below
     * 255) gives null, while "€" (8364) gives "UTF-8".
     */
    private static String chooseCharset(CharSequence data) {
        int i = 0;
        while (i < data.length()) {
            if (data.charAt(i) > 255) {
                return "UTF-8";
            }
            i++;
        }
        return null;
    }
}
