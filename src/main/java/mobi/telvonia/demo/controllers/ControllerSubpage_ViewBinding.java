/*
 * Generated ButterKnife binding for ControllerSubpage. It looks up six views as optional, so a
 * layout that lacks any of them leaves that field null instead of throwing; unbind clears all six
 * and refuses a second call.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

public class ControllerSubpage_ViewBinding implements Unbinder {
  private ControllerSubpage target;

  public ControllerSubpage_ViewBinding(ControllerSubpage target, View source) {
    this.target = target;

    // A view that is present but of the wrong type still throws; only absence is tolerated.
    // ControllerSubpage checks only collapsingToolbarLayout for null, so its layout must hold the
    // other views it uses.
    target.customViewPager = Utils.findOptionalViewAsType(source, R.id.custom_viewpager, "field 'customViewPager'", CustomViewPager.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    ControllerSubpage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.container = null;
    target.tabLayout = null;
    target.description = null;
    target.title = null;
    target.collapsingToolbarLayout = null;
  }
}
