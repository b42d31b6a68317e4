/*
 * Fills SocialController's webView and progressBar fields from the inflated layout and clears them
 * again in unbind. findRequiredViewAsType throws if either view is missing or of another type.
 */
package mobi.telvonia.demo.controllers.social;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class SocialController_ViewBinding implements Unbinder {
  private SocialController target;

  public SocialController_ViewBinding(SocialController target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.social_web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SocialController target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
