package app.shared.core.graphics.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An SVG file drawn into a bitmap drawable (so a colour filter tints it). Without setSize the
 * drawable takes the SVG's own size in dp.
 */
public class SvgDrawable {

    private final String path;
    private int width;
    private int height;

    public SvgDrawable(String path) {
        this.path = path;
    }

    /**
     * The size of the drawable in pixels.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The drawn SVG, or null when the file is missing or is no SVG.
     */
    public Drawable toDrawable(Context context) {
        SVG svg;
        try (InputStream in = new FileInputStream(path)) {
            svg = SVG.getFromInputStream(in);
        } catch (IOException | SVGParseException e) {
            Log.w("SvgDrawable", "can't read " + path + ": " + e);
            return null;
        }
        RectF box = svg.getDocumentViewBox();
        float docWidth = svg.getDocumentWidth() > 0 ? svg.getDocumentWidth() : box != null ? box.width() : 24;
        float docHeight = svg.getDocumentHeight() > 0 ? svg.getDocumentHeight() : box != null ? box.height() : 24;
        if (box == null) {
            // the viewBox is what lets the SVG scale to the viewport
            svg.setDocumentViewBox(0, 0, docWidth, docHeight);
        }
        int w = width;
        int h = height;
        if (w <= 0 || h <= 0) {
            float density = context.getResources().getDisplayMetrics().density;
            w = Math.max(1, Math.round(docWidth * density));
            h = Math.max(1, Math.round(docHeight * density));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // the SVG draws at its document size: scale that to the bitmap
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(w / docWidth, h / docHeight);
        svg.renderToCanvas(canvas, RenderOptions.create().viewPort(0, 0, docWidth, docHeight));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
