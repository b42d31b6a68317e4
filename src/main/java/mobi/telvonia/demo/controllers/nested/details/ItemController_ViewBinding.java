/*
 * Binds the controller's audio, YouTube, location and planner views by id onto its fields after
 * the base bindings, using optional lookups. unbind clears them again.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.thevoiceofhistory.R;

public class ItemController_ViewBinding extends BaseDetailsController_ViewBinding {
  private ItemController target;

  public ItemController_ViewBinding(ItemController target, View source) {
    super(target, source);

    this.target = target;

    // icon1 goes to addPlannerBtn and icon_planner_add to localizationBtn, matching the
    // annotations on ItemController.
    target.addPlannerBtn = Utils.findOptionalViewAsType(source, R.id.icon1, "field 'addPlannerBtn'", ImageView.class);
    target.localizationBtn = Utils.findOptionalViewAsType(source, R.id.icon_planner_add, "field 'localizationBtn'", ImageView.class);
    target.audioFab = Utils.findOptionalViewAsType(source, R.id.audio_floating_button, "field 'audioFab'", FloatingActionButton.class);
    target.youtubeFab = Utils.findOptionalViewAsType(source, R.id.youtube_floating_button, "field 'youtubeFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ItemController target = this.target;
    // A second unbind throws, because target is cleared on the first call. The fields are nulled
    // before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPlannerBtn = null;
    target.localizationBtn = null;
    target.audioFab = null;
    target.youtubeFab = null;

    super.unbind();
  }
}
