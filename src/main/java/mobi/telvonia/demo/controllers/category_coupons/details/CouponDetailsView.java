/*
 * Defines what the presenter can ask of the screen. Each show method fills one part of the screen.
 * showCoupon hands over the coupon to be kept in the view state. setCouponUsable reports the use
 * reply, and getContext gives the presenter the session.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon;

public interface CouponDetailsView extends MvpView{
    void showImage(String imageUrl);
    void showExpiry(String message);
    void setTitle(String message);
    void showDescription(String message);
    void resetViews();

    void showDiscount(String discountType, String message);

    void showCoupon(Coupon coupon);

    void showToast(String message);

    void enableDiscover(String couponId);
    void showDiscoverCode(String code);
    Context getContext();
    void setCouponUsable(boolean couponUsable);
    void showDiscoverButton();
}
