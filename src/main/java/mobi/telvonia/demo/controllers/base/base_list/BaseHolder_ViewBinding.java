package mobi.telvonia.demo.controllers.base.base_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binds the views every list row shares. Title and container are required; image and description
 * are optional and stay null when the row layout lacks them.
 */
public class BaseHolder_ViewBinding implements Unbinder {
  private BaseHolder<?, ?, ?, ?> target;

  public BaseHolder_ViewBinding(BaseHolder<?, ?, ?, ?> target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHolder<?, ?, ?, ?> target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
    target.image = null;
    target.description = null;
  }
}
