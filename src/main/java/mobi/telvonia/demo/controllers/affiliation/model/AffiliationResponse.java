package mobi.telvonia.demo.controllers.affiliation.model;

/**
 * The coupon granted for an affiliation code. discount "0" means only discountType is shown; code
 * is drawn as an EAN barcode.
 */
public class AffiliationResponse {

    private String title;
    private String description;
    private String image;
    private String discountType;
    private String discount;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCode() {
        return code;
    }
}
