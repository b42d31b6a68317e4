/*
 * Wires SettingsController's fields to the views of its layout and the back panel's click to
 * onTopPanelClick, and undoes all of it in unbind. Required views throw if they are missing, the
 * back arrow is looked up as optional, and unbind works only once.
 */
package mobi.telvonia.demo.controllers.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.thevoiceofhistory.R;

import org.osmdroid.views.MapView;

public class SettingsController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null here means the bindings are already gone.
     */
    private SettingsController target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View backArrowLinear;

    /**
     * Bind page
     *
     * @param target - SettingsController
     * @param source - View
     */
    public SettingsController_ViewBinding(final SettingsController target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // or the view has another type.
        target.offlineBtn = Utils.findRequiredViewAsType(source, R.id.offline_btn, "field \'offlineBtn\'", AppCompatButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field \'progressBar\'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field \'progressText\'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field \'mapView\'", MapView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field \'container\'", LinearLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.color_container, "field \'containerColor\'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.offline_image, "field \'imageView\'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.offline_title, "field \'title\'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.offline_description, "field \'description\'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field \'divider\'");
        // Optional lookup: a layout without back_arrow leaves backArrow null.
        target.backArrow = Utils.findOptionalViewAsType(source, R.id.back_arrow, "field \'backArrow\'", SVGImageView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.back_arrow_linear, "method \'onTopPanelClick\'");
        backArrowLinear = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a quick double tap gives one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopPanelClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsController target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed with the layout.
        target.offlineBtn = null;
        target.progressBar = null;
        target.progressText = null;
        target.mapView = null;
        target.container = null;
        target.containerColor = null;
        target.imageView = null;
        target.title = null;
        target.description = null;
        target.divider = null;
        target.backArrow = null;


        // Removing the listener releases the anonymous listener's hold on target.
        backArrowLinear.setOnClickListener(null);
        backArrowLinear = null;

    }
}
