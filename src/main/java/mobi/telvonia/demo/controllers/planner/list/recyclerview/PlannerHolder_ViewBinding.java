/*
 * Binds PlannerHolder's seven view fields by id when the holder's constructor calls
 * ButterKnife.bind, and nulls them all on unbind. A missing view, or one of the wrong type, makes
 * the constructor throw IllegalStateException naming the field, so the row layout must contain
 * every id listed here.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class PlannerHolder_ViewBinding implements Unbinder {
    private PlannerHolder target;

    public PlannerHolder_ViewBinding(PlannerHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.planner_container, "field 'container'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.planner_text_title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.planner_image_view, "field 'image'", ImageView.class);
        target.removeImage = Utils.findRequiredViewAsType(source, R.id.planner_remove_button, "field 'removeImage'", ImageView.class);
        target.nearButton = Utils.findRequiredViewAsType(source, R.id.planner_near_button, "field 'nearButton'", ImageView.class);
        target.nearDistance = Utils.findRequiredViewAsType(source, R.id.planner_text_near, "field 'nearDistance'", TextView.class);
        // The divider is used only as a View, so the plain lookup is enough; it still throws if
        // the id is missing.
        target.divider = Utils.findRequiredView(source, R.id.campaign_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        PlannerHolder target = this.target;
        // Unbinding twice throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.title = null;
        target.image = null;
        target.removeImage = null;
        target.nearButton = null;
        target.nearDistance = null;
        target.divider = null;
    }
}
