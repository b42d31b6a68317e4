/*
 * Generated ButterKnife binding for ControllerSearch. It fills the list, back arrow and search
 * field from the inflated view and routes back arrow clicks to onBackArrowClick.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class ControllerSearch_ViewBinding implements Unbinder {
  private ControllerSearch target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backArrowView;

  public ControllerSearch_ViewBinding(ControllerSearch target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_search_back_arrow, "field 'backArrow' and method 'onBackArrowClick'");
    target.backArrow = Utils.castView(view, R.id.layout_search_back_arrow, "field 'backArrow'", ImageView.class);
    backArrowView = view;
    // Debounced: after a click, further clicks are ignored until the posted re-enable runs on the
    // main thread, so two clicks in the same frame call onBackArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.layout_search_edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ControllerSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backArrow = null;
    target.editText = null;

    // Clearing the listener drops its reference to the controller.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
