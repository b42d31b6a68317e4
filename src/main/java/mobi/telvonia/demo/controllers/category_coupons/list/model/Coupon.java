/*
 * Plain data object for one coupon, filled by Gson from JSON keys such as id_coupon and
 * discount_type and read and changed through getters and setters. Every field except active
 * carries SerializedName and Expose. active has neither, so a Gson that requires Expose skips it,
 * and otherwise it is matched by its own field name. TimedCoupon fills this type field by field
 * and sets active to true.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("id_coupon")
    @Expose
    private Integer couponId;
    @SerializedName("from_campaign")
    @Expose
    private Integer fromCampaign;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * Integer rather than int, so a discount absent from the JSON stays null instead of becoming
     * 0.
     */
    @SerializedName("discount")
    @Expose
    private Integer discount;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    /**
     * Not tied to any payload key; false until setActive is called.
     */
    private boolean active;

    public Integer getFromCampaign() {
        return fromCampaign;
    }

    public void setFromCampaign(Integer fromCampaign) {
        this.fromCampaign = fromCampaign;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
