/*
 * Binds PlannerListController's three view fields by id when ButterKnife.bind runs on the
 * controller, and clears them again on unbind.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class PlannerListController_ViewBinding implements Unbinder {
    private PlannerListController target;

    public PlannerListController_ViewBinding(PlannerListController target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent from the
        // view or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.planner_next_btn, "field 'nextBtn'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        PlannerListController target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewSwitcher = null;
        target.nextBtn = null;
    }
}
