package mobi.telvonia.demo.qblib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import app.shared.core.graphics.svg.SvgDrawable;

/**
 * An ImageView that shows an SVG file, e.g. an icon from AppInfo.getIcon.
 */
public class SVGImageView extends AppCompatImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the file; a missing or unreadable file leaves the image as it was.
     */
    public void setSVG(File file) {
        Drawable drawable = new SvgDrawable(file.getAbsolutePath()).toDrawable(getContext());
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }
}
