/*
 * Builds and styles one round cell of the stamp card entirely in code. The constructor makes a 56
 * dp square frame that holds an image and a centred label of the same size, one over the other.
 * setup then picks the colours and which of the two shows from the cell's type, loads the stamp
 * image for a collected cell, and wires the tap. The constructor is package private, so cells are
 * made through StampItemBuilder.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.DensityUtils;
import mobi.telvonia.demo.utils.ThemeUtils;

/**
 * One cell of the stamp card: a round stamp that is collected (the campaign's stamp image), the
 * next one to collect (a tap opens the scan) or still empty (its number, faded).
 */
public class StampItem {

    /**
     * The type codes are plain ints. Any value other than COLLECTED or NEXT is drawn as an empty
     * cell.
     */
    public static final int EMPTY = 1;
    public static final int COLLECTED = 2;
    public static final int NEXT = 3;

    private final int type;
    private final String label;
    private final String image;
    private final View.OnClickListener onClickListener;
    private final FrameLayout view;
    private final ImageView imageView;
    private final TextView labelView;

    StampItem(Context context, int type, String label, String image, View.OnClickListener onClickListener) {
        this.type = type;
        this.label = label;
        this.image = image;
        this.onClickListener = onClickListener;
        int size = DensityUtils.dpToPx(context, 56);
        // The margin is a fourteenth of the size. For example, where 56 dp is 168 px, each side
        // gets 12 px.
        int margin = size / 14;
        view = new FrameLayout(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Both children fill the whole cell and overlap, and setup hides one of them.
        view.addView(imageView, new FrameLayout.LayoutParams(size, size));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        view.addView(labelView, new FrameLayout.LayoutParams(size, size));
    }

    public View getView() {
        return view;
    }

    /**
     * Colours the cell after its type, shows the stamp image or the label, and sets the tap.
     */
    public void setup(Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        int primary = ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor);
        int alternative = ThemeUtils.getColor(context, ThemeUtils.ColorRole.alternativeColor);
        labelView.setText(label);
        if (type == COLLECTED) {
            circle.setColor(alternative);
            labelView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (image != null && !image.isEmpty()) {
                // Glide gets the application context, so the load is not bound to one activity's
                // lifecycle. A null or empty image leaves the image view as it was.
                Glide.with(context.getApplicationContext()).load(AppInfo.buildImageUrl(image)).into(imageView);
            }
        } else {
            circle.setColor(type == NEXT ? primary : ThemeUtils.getColor(context, ThemeUtils.ColorRole.kolor2));
            // The ring width is a twenty-eighth of the cell width, but at least 1 px. For example,
            // a 168 px cell gets a 6 px ring.
            circle.setStroke(Math.max(1, view.getLayoutParams().width / 28), type == NEXT ? alternative : primary);
            labelView.setTextColor(type == NEXT ? alternative : primary);
            labelView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Empty cells are drawn at half opacity, while NEXT stays fully opaque.
            view.setAlpha(type == NEXT ? 1f : 0.5f);
        }
        view.setBackground(circle);
        view.setOnClickListener(onClickListener);
        // Passing a null listener to setOnClickListener still makes a View clickable, so
        // clickability is set again from whether a listener exists.
        view.setClickable(onClickListener != null);
    }
}
