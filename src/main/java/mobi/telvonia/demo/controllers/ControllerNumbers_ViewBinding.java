/*
 * Generated ButterKnife binding that fills the number field and button of ControllerNumbers from
 * the inflated view and clears them again on unbind.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class ControllerNumbers_ViewBinding implements Unbinder {
  private ControllerNumbers target;

  public ControllerNumbers_ViewBinding(ControllerNumbers target, View source) {
    this.target = target;

    // If the view is missing or has another type, findRequiredViewAsType throws with the quoted
    // field name, so the layout must hold both ids.
    target.editText = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'editText'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.number_btn, "field 'btn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ControllerNumbers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btn = null;
  }
}
