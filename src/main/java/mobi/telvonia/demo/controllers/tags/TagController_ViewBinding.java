/*
 * ButterKnife binding for TagController. The constructor finds each header, chip group and button
 * view by id in source and stores it in the controller's fields, and unbind sets all eight back to
 * null.
 */
package mobi.telvonia.demo.controllers.tags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import mobi.telvonia.thevoiceofhistory.R;

public class TagController_ViewBinding implements Unbinder {
  private TagController target;

  public TagController_ViewBinding(TagController target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the layout lacks the id or holds a different view
    // type, so a layout change shows up here as soon as the view is created.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.tag_chip_group, "field 'chipGroup'", ChipGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.tag_chip_container, "field 'container'", LinearLayout.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.tag_chip_color_container, "field 'containerColor'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.affiliation_image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tag_chip_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tag_chip_description, "field 'description'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.tag_chip_divider, "field 'divider'");
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.tag_chip_btn, "field 'downBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    TagController target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than touching the
    // controller again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.container = null;
    target.containerColor = null;
    target.imageView = null;
    target.title = null;
    target.description = null;
    target.divider = null;
    target.downBtn = null;
  }
}
