/*
 * The row operations CouponHolder implements on top of CouponHolderCallback: text, image, colours,
 * transition names, animations and click wiring.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.content.Context;

import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.CouponHolderCallback;

public interface CouponView  extends CouponHolderCallback{


    void cancelAnimations(Context context);

    /**
     * CouponHolder reads the first entry of extras as the detail url, so the list must not be
     * empty.
     */
    void setClickListener(Long couponID, Context context, List<String> extras);

    void setDiscount(String discount, String amount);

    void loadImage(String heroImage);

    void startBlink();

    void applyAlternateColors();


    void setExpiredText(String expired);

    void setTransitionNames(String string);

    void setTitle(String title);


}
