/*
 * Connects SearchController's three view fields to views in the inflated layout and routes
 * back-arrow clicks to onBackArrowClick. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. unbind clears the fields and the click listener and throws if
 * it is called a second time.
 */
package mobi.telvonia.demo.controllers.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class SearchController_ViewBinding implements Unbinder {
  private SearchController target;

  private View backArrowView;

  @UiThread
  public SearchController_ViewBinding(final SearchController target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_search_back_arrow, "field 'backArrow' and method 'onBackArrowClick'");
    target.backArrow = Utils.castView(view, R.id.layout_search_back_arrow, "field 'backArrow'", ImageView.class);
    // Kept so unbind can still remove the click listener after backArrow is cleared.
    backArrowView = view;
    // The debouncing listener forwards the click to doClick and drops rapid repeats, so a double
    // tap does not press back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.layout_search_edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchController target = this.target;
    // target is set to null on the first unbind, so a later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backArrow = null;
    target.editText = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
