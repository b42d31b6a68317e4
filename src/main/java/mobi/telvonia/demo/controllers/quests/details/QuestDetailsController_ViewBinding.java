/*
 * Binds the quest details layout's views to QuestDetailsController's fields by resource id, on top
 * of the views its base binding fills in, and clears them again on unbind. The constructor calls
 * super first, so the base fields are set before these ones, while unbind clears its own fields
 * and then hands over to the base unbind.
 */
package mobi.telvonia.demo.controllers.quests.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.thevoiceofhistory.R;

public final class QuestDetailsController_ViewBinding extends BaseDetailsController_ViewBinding {
  private QuestDetailsController target;

  public QuestDetailsController_ViewBinding(QuestDetailsController target, View source) {
    // The base binding runs first with the same target and source view.
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing from source or the view there is of another type,
    // so the layout must hold all nine views. The failure happens here at construction.
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.route_start_btn, "field 'startBtn'", AppCompatButton.class);
    target.navigationBtn = Utils.findRequiredViewAsType(source, R.id.quest_navigation_btn, "field 'navigationBtn'", AppCompatButton.class);
    target.iconsContainer = Utils.findRequiredViewAsType(source, R.id.icons_container, "field 'iconsContainer'", ConstraintLayout.class);
    target.lenghtText = Utils.findRequiredViewAsType(source, R.id.length_text, "field 'lenghtText'", TextView.class);
    target.lengthImage = Utils.findRequiredViewAsType(source, R.id.length_image, "field 'lengthImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'timeImage'", ImageView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.duration_image, "field 'durationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestDetailsController target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startBtn = null;
    target.navigationBtn = null;
    target.iconsContainer = null;
    target.lenghtText = null;
    target.lengthImage = null;
    target.timeText = null;
    target.timeImage = null;
    target.durationText = null;
    target.durationImage = null;

    // Base fields are cleared last, the reverse of the order in which they were bound.
    super.unbind();
  }
}
