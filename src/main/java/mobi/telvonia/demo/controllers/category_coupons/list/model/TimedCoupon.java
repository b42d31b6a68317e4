/*
 * Pairs a list-model Coupon with the moment it was created. The constructor copies each value from
 * a details-model coupon into a fresh Coupon through getters and setters, marks the copy active
 * and stamps createdAt with the current time.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.model;

import java.util.Date;

public class TimedCoupon {

    private Date createdAt;
    /**
     * A new object, so the wrapper never holds the details-model instance itself.
     */
    private Coupon coupon = new Coupon();

    public TimedCoupon(mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon coupon) {
        super();
        this.coupon.setCouponId(coupon.getCouponId());
        this.coupon.setImage(coupon.getImage());
        this.coupon.setDiscountType(coupon.getDiscountType());
        this.coupon.setFromCampaign(coupon.getFromCampaign());
        this.coupon.setDiscount(coupon.getDiscount());
        this.coupon.setExpirationDate(coupon.getExpirationDate());
        this.coupon.setTitle(coupon.getTitle());
        this.coupon.setActive(true);
        createdAt = new Date();
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
