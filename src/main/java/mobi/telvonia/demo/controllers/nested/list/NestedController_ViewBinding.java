/*
 * Binds NestedController's views for ButterKnife. The constructor looks up each annotated view in
 * the inflated layout and stores it in the controller's fields, and it wires the back arrow's
 * wrapping layout to onBackClicked. unbind clears those fields and the click listener again. Each
 * lookup throws if its id is missing from the layout or the view has another type.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.thevoiceofhistory.R;

public class NestedController_ViewBinding implements Unbinder {
    private NestedController target;

    /**
     * Kept so that unbind can remove its click listener.
     */
    private View backButtonView;

    public NestedController_ViewBinding(NestedController target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header'", ConstraintLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'container'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'icBack'", SVGImageView.class);
        target.tourTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tourTitle'", TextView.class);
        target.exhibitsCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'exhibitsCount'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
        this.backButtonView = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onBackClicked'");
        // A debouncing listener, so a quick double tap calls onBackClicked only once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    /**
     * Works only once: target is cleared first, so a second call throws.
     */
    @Override
    public void unbind() {
        NestedController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.header = null;
        target.container = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.viewSwitcher = null;
        target.icBack = null;
        target.tourTitle = null;
        target.exhibitsCount = null;
        target.divider = null;
        target.progressBar = null;

        // Removing the listener drops the view's reference, through the listener, to the
        // controller.
        backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
