/*
 * Carries the coupon shown on the details screen across state saves. It writes the coupon into the
 * Bundle as Gson JSON under the key "MAIN_COUPON" and parses it back on restore.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsView;

public class CouponViewState implements RestorableViewState<CouponDetailsView> {
    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public RestorableViewState<CouponDetailsView> restoreInstanceState(Bundle in) {
        // If the key was never written, getString yields null and Gson returns null, which leaves
        // coupon null.
        coupon = new Gson().fromJson(in.getString("MAIN_COUPON"), Coupon.class);
        return null;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putString("MAIN_COUPON", new Gson().toJson(coupon));
    }


    @Override
    public void apply(CouponDetailsView view, boolean retained) {

    }
}
