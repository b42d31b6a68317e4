/*
 * Gson model of one coupon list entry, exposing only its nested coupon's id.
 */
package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponItem {

    @SerializedName("coupon")
    @Expose
    private Coupon coupon;

    /**
     * Throws NullPointerException when the JSON entry had no "coupon" object.
     */
    public Long getCouponId() {
        return coupon.getId();
    }
}
