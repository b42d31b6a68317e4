/*
 * Holds one coupon's details as parsed by Gson: each private field is filled from the JSON key
 * named in its SerializedName annotation, and the getters return the values unchanged. The numeric
 * fields are boxed, so a key missing from the response leaves its getter returning null.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    public Long getCode() {
        return code;
    }

    public String getDescription() {
        return desc;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Integer getFromCampaign() {
        return fromCampaign;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getImage() {
        return image;
    }

    public String getRepeated() {
        return repeated;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("discount")
    @Expose
    private Integer discount;

    @SerializedName("discount_type")
    @Expose
    private String discountType;

    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;

    @SerializedName("id_coupon")
    @Expose
    private Integer couponId;

    @SerializedName("repeated")
    @Expose
    private String repeated;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Read by getDescription, although the JSON key is the short "desc".
     */
    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("from_campaign")
    @Expose
    private Integer fromCampaign;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * The only Long field; every other number here is an Integer, so a code beyond the int range
     * still parses.
     */
    @SerializedName("code")
    @Expose
    private Long code;

}
