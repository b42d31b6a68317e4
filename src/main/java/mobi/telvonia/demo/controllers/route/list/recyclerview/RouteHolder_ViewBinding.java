/*
 * Wires the row's extra views into a RouteHolder by id once the base binding's constructor has
 * run, and clears them again on unbind.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_list.BaseHolder_ViewBinding;
import mobi.telvonia.thevoiceofhistory.R;

public class RouteHolder_ViewBinding extends BaseHolder_ViewBinding {
  private RouteHolder target;

  public RouteHolder_ViewBinding(RouteHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the inflated layout or
    // the view is not of the expected class, so a layout change shows up when the first row is
    // created.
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
    RouteHolder target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled, and the base
    // fields are cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconsContainer = null;
    target.lenghtText = null;
    target.lengthImage = null;
    target.timeText = null;
    target.timeImage = null;
    target.durationText = null;
    target.durationImage = null;

    super.unbind();
  }
}
