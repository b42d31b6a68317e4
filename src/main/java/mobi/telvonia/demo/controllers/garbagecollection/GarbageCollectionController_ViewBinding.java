/*
 * Created with the controller and its inflated view, it sets searchButton from the
 * search_region_button id. unbind works once, and a second call throws.
 */
package mobi.telvonia.demo.controllers.garbagecollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Fills the bound field from the inflated layout. A missing id makes the constructor throw.
 */
public class GarbageCollectionController_ViewBinding implements Unbinder {
  private GarbageCollectionController target;

  public GarbageCollectionController_ViewBinding(GarbageCollectionController target, View source) {
    this.target = target;

    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_region_button, "field 'searchButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    GarbageCollectionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this binding's reference to the controller is dropped. searchButton keeps its view.
    this.target = null;
  }
}
