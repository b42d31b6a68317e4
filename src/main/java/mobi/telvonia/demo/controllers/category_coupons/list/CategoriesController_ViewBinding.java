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

/**
 * Copies the views from the inflated layout into CategoriesController's fields. The target fields
 * must therefore stay non-private, and each id must exist in the layout with the cast type.
 */
public class CategoriesController_ViewBinding implements Unbinder {
    private CategoriesController target;

    public CategoriesController_ViewBinding(CategoriesController target2, View source) {
        this.target = target2;
        target2.container = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'container'", ConstraintLayout.class);
        target2.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target2.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target2.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target2.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CategoriesController target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.container = null;
            target2.recyclerView = null;
            target2.swipeRefreshLayout = null;
            target2.viewSwitcher = null;
            target2.progressBar = null;
            return;
        }
        // Calling unbind a second time throws because the target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
