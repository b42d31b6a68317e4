/*
 * Binds CategoriesController's five annotated view fields to the views found by id under a given
 * root view, and clears them again on unbind.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class CategoriesController_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbound, and serves as the already-unbound flag.
     */
    private CategoriesController target;

    public CategoriesController_ViewBinding(CategoriesController target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is missing or the view has a different
        // type; the quoted field name appears in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'container'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CategoriesController target = this.target;
        // The target reference is cleared first, so a second unbind finds null and throws instead
        // of silently doing nothing.
        if (target != null) {
            this.target = null;
            target.container = null;
            target.recyclerView = null;
            target.swipeRefreshLayout = null;
            target.viewSwitcher = null;
            target.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
