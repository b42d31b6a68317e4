/*
 * Resolves both colours and builds the svg drawable once, in the constructor. On each draw it
 * paints a radial-gradient circle as wide as the shorter side of the bounds and centres the image
 * on it at the image's intrinsic size. Alpha and colour filter reach only the circle's paint, not
 * the image.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.shared.core.graphics.svg.SvgDrawable;

/**
 * A help slide's picture: the svg image (width x height px) in the middle of a circle that fades
 * from the accent colour to the primary colour.
 */
public class GradientBackground extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int startColor;
    private final int endColor;
    private final Drawable image;

    public GradientBackground(Context context, String imagePath, int height, int width) {
        // The colours are read once, when the drawable is built, so a later change to the
        // configuration doesn't recolour it.
        startColor = ThemeUtils.getColor(context, ThemeUtils.ColorRole.alternativeColor);
        endColor = ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor);
        SvgDrawable svg = new SvgDrawable(imagePath);
        svg.setSize(width, height);
        image = svg.toDrawable(context);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For example, bounds of 300x200 give a radius of 100; empty bounds return early, because
        // a RadialGradient needs a positive radius.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0) return;
        // The shader is rebuilt on every draw so it follows the current bounds; CLAMP keeps the
        // end colour at the rim.
        paint.setShader(new RadialGradient(bounds.exactCenterX(), bounds.exactCenterY(), radius,
                startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        if (image != null) {
            int w = image.getIntrinsicWidth(), h = image.getIntrinsicHeight();
            // Integer halves: a 51 px wide image centred at x 150 starts at 125.
            int left = bounds.centerX() - w / 2, top = bounds.centerY() - h / 2;
            image.setBounds(left, top, left + w, top + h);
            image.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
