/*
 * ButterKnife binding for PlanController. The constructor finds each of the seven bound views in
 * source by ID, checks its type and stores it in the matching controller field. unbind clears
 * target and sets the same fields back to null.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import mobi.telvonia.thevoiceofhistory.R;

public class PlanController_ViewBinding implements Unbinder {
  private PlanController target;

  @UiThread
  public PlanController_ViewBinding(PlanController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is missing from the layout or its view has another
    // class, naming the field in the message.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", PhotoView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.map_progress, "field 'progressBar'", ProgressBar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.plan_spinner, "field 'spinner'", AppCompatSpinner.class);
    target.mapSpinner = Utils.findRequiredViewAsType(source, R.id.map_spinner, "field 'mapSpinner'", AppCompatSpinner.class);
    target.noPlansTV = Utils.findRequiredViewAsType(source, R.id.no_plans, "field 'noPlansTV'", TextView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanController target = this.target;
    // A binding can be unbound once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this binding keeps no reference to the
    // controller afterwards.
    this.target = null;

    target.map = null;
    target.mapContainer = null;
    target.progressBar = null;
    target.spinner = null;
    target.mapSpinner = null;
    target.noPlansTV = null;
    target.bottomNavigation = null;
  }
}
