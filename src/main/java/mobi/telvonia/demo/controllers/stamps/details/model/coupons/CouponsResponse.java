/*
 * Gson model of a coupons reply, holding the entry list under "couponsList" and a status object
 * under "response".
 */
package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

import app.api.response.CouponResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponsResponse {

    /**
     * Stays null when the reply has no "couponsList" key, so callers check before iterating.
     */
    @SerializedName("couponsList")
    @Expose
    private List<CouponItem> couponsList = null;

    @SerializedName("response")
    @Expose
    private CouponResponse response;

    public List<CouponItem> getCouponsList() {
        return couponsList;
    }


    public CouponResponse getResponse() {
        return response;
    }
}
