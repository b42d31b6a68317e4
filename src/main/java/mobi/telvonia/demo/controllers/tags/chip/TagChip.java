package mobi.telvonia.demo.controllers.tags.chip;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;

import mobi.telvonia.demo.controllers.tags.TagPresenter;
import mobi.telvonia.demo.utils.DensityUtils;

/**
 * A coupon category the user can subscribe to: filled in its colour while subscribed, outlined in
 * it otherwise. A tap toggles the subscription on the server and the look.
 */
public class TagChip extends Chip implements TagChipView {

    private Integer categoryId;
    private Integer color;

    public TagChip(Activity activity, TagPresenter presenter) {
        // Chip needs a Material Components theme; the app's theme is an AppCompat one.
        super(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_Bridge));
        setCheckable(true);
        setCheckedIconVisible(false);
        setChipStrokeWidth(DensityUtils.dpToPx(activity, 2));
        // The chip has toggled its checked state before the listener runs.
        setOnClickListener(v -> {
            presenter.updateTag(categoryId);
            if (isChecked()) {
                setChipChecked(color);
            } else {
                setChipUnchecked(color);
            }
        });
    }

    @Override
    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void setCategoryData(Integer id, Integer color) {
        this.categoryId = id;
        this.color = color != null ? color : Color.GRAY;
    }

    @Override
    public void clearState() {
        setChecked(false);
    }

    @Override
    public void setChipChecked(Integer color) {
        setChecked(true);
        setChipBackgroundColor(ColorStateList.valueOf(this.color));
        setChipStrokeColor(ColorStateList.valueOf(this.color));
    }

    @Override
    public void setChipUnchecked(Integer color) {
        setChecked(false);
        setChipBackgroundColor(ColorStateList.valueOf(Color.WHITE));
        setChipStrokeColor(ColorStateList.valueOf(this.color));
    }
}
