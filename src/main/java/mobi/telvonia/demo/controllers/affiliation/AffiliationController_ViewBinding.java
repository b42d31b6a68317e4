/*
 * Binds the affiliation screen's views into AffiliationController when the constructor runs and
 * clears them in unbind. Each lookup fetches the view by its layout id and casts it to the
 * property's type; findRequiredViewAsType throws IllegalStateException, naming the field from its
 * description string, when the id is missing from the layout or the view has another type. unbind
 * may run once per binding: it drops the target before clearing the fields, so a second call
 * throws. After unbind, reading any of these lateinit properties from Kotlin throws
 * UninitializedPropertyAccessException, since the backing fields are null again.
 */
package mobi.telvonia.demo.controllers.affiliation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import io.supercharge.shimmerlayout.ShimmerLayout;
import mobi.telvonia.demo.qblib.views.SVGImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

/**
 * Binds the views of AffiliationController, a Kotlin class whose lateinit properties have public fields.
 * Every view is required.
 */
public class AffiliationController_ViewBinding implements Unbinder {
  /**
   * The controller whose fields are filled; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private AffiliationController target;

  public AffiliationController_ViewBinding(AffiliationController target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.topPanelTitle = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTitle'", TextView.class);
    // The divider is kept as a plain View, so findRequiredView is used without a cast; its layout
    // id is R.id.view rather than a divider-named id.
    target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.bottomtext = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'bottomtext'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'btn'", AppCompatButton.class);
    target.affiliationTitle = Utils.findRequiredViewAsType(source, R.id.text_affiliation_title, "field 'affiliationTitle'", TextView.class);
    target.textAffiliation = Utils.findRequiredViewAsType(source, R.id.text_affiliation, "field 'textAffiliation'", TextView.class);
    // The coupon_ ids feed the coupon card's fields (image, title, description, discover buttons,
    // color containers, discount, EAN image and text), which are separate views from the
    // affiliation_ ones.
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);
    target.imageAffiliation = Utils.findRequiredViewAsType(source, R.id.affiliation_image, "field 'imageAffiliation'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_text_description, "field 'description'", TextView.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColorText = Utils.findRequiredViewAsType(source, R.id.coupon_color_container_text, "field 'containerColorText'", LinearLayout.class);
    target.containerColorDiscover = Utils.findRequiredViewAsType(source, R.id.coupon_discover_color_container, "field 'containerColorDiscover'", LinearLayout.class);
    target.discoverCode = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover_code, "field 'discoverCode'", AppCompatButton.class);
    target.viewsSwitchContainer = Utils.findRequiredViewAsType(source, R.id.coupon_discover_views, "field 'viewsSwitchContainer'", LinearLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);
    // containerText is bound from R.id.constraintLayout, an id named after the view's type rather
    // than its use.
    target.containerText = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'containerText'", ConstraintLayout.class);
    target.eanImage = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean, "field 'eanImage'", ImageView.class);
    target.eanText = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean_text, "field 'eanText'", TextView.class);
    // The scroll view's id is scroll_view_f; renaming that id in the layout makes this binding
    // throw at creation.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_f, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AffiliationController target = this.target;
    // The check runs before anything is cleared, so a double unbind fails without side effects on
    // the controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is listed here, so no view of the destroyed layout stays referenced from
    // the controller; a field added to the constructor needs a matching line.
    target.backArrow = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.topPanelTitle = null;
    target.divider = null;
    target.topPanel = null;
    target.group = null;
    target.bottomtext = null;
    target.btn = null;
    target.affiliationTitle = null;
    target.textAffiliation = null;
    target.image = null;
    target.imageAffiliation = null;
    target.title = null;
    target.edit = null;
    target.description = null;
    target.discover = null;
    target.containerColor = null;
    target.containerColorText = null;
    target.containerColorDiscover = null;
    target.discoverCode = null;
    target.viewsSwitchContainer = null;
    target.discount = null;
    target.discountContainer = null;
    target.containerText = null;
    target.eanImage = null;
    target.eanText = null;
    target.scrollView = null;
  }
}
