/*
 * Fills the four shared details views on construction and clears them in unbind; a missing title
 * or description throws IllegalStateException at binding time.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binds the views every details screen shares. Title and description are required; the media
 * pager and its tabs are optional and stay null when the layout lacks them.
 */
public class BaseDetailsController_ViewBinding implements Unbinder {
  private BaseDetailsController<?, ?, ?, ?> target;

  public BaseDetailsController_ViewBinding(BaseDetailsController<?, ?, ?, ?> target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // findOptionalViewAsType returns null when the id is absent, which is why showMedia checks
    // mediaPager and tabLayout before using them.
    target.mediaPager = Utils.findOptionalViewAsType(source, R.id.custom_viewpager, "field 'mediaPager'", CustomViewPager.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Marked CallSuper: a subclass binding that overrides unbind must call this so the shared fields
   * are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDetailsController<?, ?, ?, ?> target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.mediaPager = null;
    target.tabLayout = null;
  }
}
