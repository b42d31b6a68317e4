/*
 * ButterKnife binding for StampHolder. The constructor looks up each row view by id in source and
 * assigns it to the holder's fields, and unbind releases them again.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class StampHolder_ViewBinding implements Unbinder {
  private StampHolder holder;

  public StampHolder_ViewBinding(StampHolder target, View source) {
    this.holder = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; divider only needs a plain View, so it uses findRequiredView.
    target.container = Utils.findRequiredViewAsType(source, R.id.campaign_container, "field 'container'", LinearLayout.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.campaign_color_container, "field 'containerColor'", LinearLayout.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.campaign_text_expired, "field 'expired'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.campaign_divider, "field 'divider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.campaign_text_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.campaign_image_view, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    StampHolder target = holder;
    // Clearing holder first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.container = null;
    target.containerColor = null;
    target.expired = null;
    target.divider = null;
    target.title = null;
    target.image = null;
  }
}
