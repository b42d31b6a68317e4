/*
 * A ButterKnife view binding for CouponDetailsController. ButterKnife.bind in onCreateView builds
 * it with the inflated layout. The constructor looks up every required view by id and writes it
 * into the controller's fields, then routes clicks on back_arrow_linear to onTopPanelClick. unbind
 * sets each of those fields to null and removes the click listener; the controller's null checks
 * on its views rely on this. One binding supports exactly one unbind.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.thevoiceofhistory.R;

public class CouponDetailsController_ViewBinding implements Unbinder {
  /**
   * Holds the controller until unbind. A null value marks the binding as already cleared.
   */
  private CouponDetailsController target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backArrowLinear;

  @UiThread
  public CouponDetailsController_ViewBinding(final CouponDetailsController target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, or the view is of another type, this throws an
    // exception whose message names the field.
    target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_text_description, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.coupon_text_expired, "field 'expired'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);
    // The divider only needs a background colour, so it stays a plain View with no type check.
    target.divider = Utils.findRequiredView(source, R.id.coupon_divider, "field 'divider'");
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColorText = Utils.findRequiredViewAsType(source, R.id.coupon_color_container_text, "field 'containerColorText'", LinearLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.containerColorDiscover = Utils.findRequiredViewAsType(source, R.id.coupon_discover_color_container, "field 'containerColorDiscover'", LinearLayout.class);
    target.viewsSwitchContainer = Utils.findRequiredViewAsType(source, R.id.coupon_discover_views, "field 'viewsSwitchContainer'", LinearLayout.class);
    target.discoverCode = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover_code, "field 'discoverCode'", AppCompatButton.class);
    target.eanImage = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean, "field 'eanImage'", ImageView.class);
    target.eanText = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean_text, "field 'eanText'", TextView.class);
    target.topPanelTtile = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTtile'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    // The text "method 'onTopPanelClick'" only names the failed target in the error message when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onTopPanelClick'");
    backArrowLinear = view;
    // The debouncing listener collapses rapid repeated clicks, so a double tap gives one back
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopPanelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailsController target = this.target;
    // A second unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above.
    this.target = null;

    // Once these are null, callbacks that arrive late find null views; most view methods in the
    // controller check for that.
    target.discount = null;
    target.discountContainer = null;
    target.discover = null;
    target.description = null;
    target.title = null;
    target.expired = null;
    target.image = null;
    target.divider = null;
    target.containerColor = null;
    target.containerColorText = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.containerColorDiscover = null;
    target.viewsSwitchContainer = null;
    target.discoverCode = null;
    target.eanImage = null;
    target.eanText = null;
    target.topPanelTtile = null;
    target.backArrow = null;

    // The listener is removed so the view no longer holds a reference to the controller.
    backArrowLinear.setOnClickListener(null);
    backArrowLinear = null;
  }
}
