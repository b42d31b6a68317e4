package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The coupon object inside one couponsList entry; only its id is read.
 */
public class Coupon {

    @SerializedName("id")
    @Expose
    private Long id;

    public Long getId() {
        return id;
    }
}
