/*
 * Looks up the row's container, title and description views by id and stores them in the
 * SearchHolder fields; ButterKnife.bind in SearchHolder's constructor finds this class by name.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class SearchHolder_ViewBinding implements Unbinder {
  private SearchHolder target;

  public SearchHolder_ViewBinding(SearchHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.layout_search_linear_layout, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_search_text_from, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.layout_search_text_content, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHolder target = this.target;
    // target doubles as the once-only guard, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.desc = null;
  }
}
