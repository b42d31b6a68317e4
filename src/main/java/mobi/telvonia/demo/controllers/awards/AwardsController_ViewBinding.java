/*
 * Binds AwardsController's input button and text field on construction and clears both in unbind;
 * both ids are required, so a layout without input_btn or edit_input throws IllegalStateException
 * when the binding is created.
 */
package mobi.telvonia.demo.controllers.awards;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binds the views of AwardsController, a Kotlin class whose lateinit properties have public fields.
 * Every view is required.
 */
public class AwardsController_ViewBinding implements Unbinder {
  private AwardsController target;

  public AwardsController_ViewBinding(AwardsController target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'button'", AppCompatButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    AwardsController target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.editText = null;
  }
}
