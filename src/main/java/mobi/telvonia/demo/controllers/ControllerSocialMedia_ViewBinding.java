/*
 * Generated ButterKnife binding for ControllerSocialMedia. The constructor looks up thirteen views
 * by id, casts each to its field's type, and wires clicks on the menu_item_5 icon to
 * onSocialClick. unbind nulls every field and removes that listener.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.thevoiceofhistory.R;

public class ControllerSocialMedia_ViewBinding implements Unbinder {
  private ControllerSocialMedia target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View socialMediaView;

  public ControllerSocialMedia_ViewBinding(ControllerSocialMedia target, View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks the id, or holds a view of another type there,
    // makes the call throw with the quoted field name. Both schema layouts chosen in inflateView
    // must therefore contain all of these ids.
    target.facebookView = Utils.findRequiredViewAsType(source, R.id.planView, "field 'facebookView'", LinearLayout.class);
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'youtubeView'", LinearLayout.class);
    target.linkedinView = Utils.findRequiredViewAsType(source, R.id.newsView, "field 'linkedinView'", LinearLayout.class);
    target.socialView = Utils.findRequiredViewAsType(source, R.id.socialView, "field 'socialView'", LinearLayout.class);
    target.instagramView = Utils.findRequiredViewAsType(source, R.id.exhibitionView, "field 'instagramView'", LinearLayout.class);
    target.googleView = Utils.findRequiredViewAsType(source, R.id.QRView, "field 'googleView'", LinearLayout.class);
    target.google = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'google'", SVGImageView.class);
    View view;
    // The icon is looked up once as a plain View, kept for unbind, then cast for the field, so the
    // click listener and the field share one view. The error message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.menu_item_5, "field 'socialMedia' and method 'onSocialClick'");
    target.socialMedia = Utils.castView(view, R.id.menu_item_5, "field 'socialMedia'", SVGImageView.class);
    socialMediaView = view;
    // Debounced: after a click, further clicks are ignored until the posted re-enable runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClick();
      }
    });
    target.linkedin = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'linkedin'", SVGImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'facebook'", SVGImageView.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.menu_item_4, "field 'youtube'", SVGImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.menu_item_6, "field 'instagram'", SVGImageView.class);
    target.socialMediaText = Utils.findRequiredViewAsType(source, R.id.menu_item_5_text, "field 'socialMediaText'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerSocialMedia target = this.target;
    // unbind may run once per binding. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookView = null;
    target.youtubeView = null;
    target.linkedinView = null;
    target.socialView = null;
    target.instagramView = null;
    target.googleView = null;
    target.google = null;
    target.socialMedia = null;
    target.linkedin = null;
    target.facebook = null;
    target.youtube = null;
    target.instagram = null;
    target.socialMediaText = null;

    socialMediaView.setOnClickListener(null);
    socialMediaView = null;
  }
}
