/*
 * A Mosby presenter that holds one coupon and whether its code has been revealed. fetchCoupon
 * sends uuid, lang and id to getCouponDetails; CouponFetchCallback stores the reply in coupon and
 * calls renderCoupon. renderCoupon sends each field to the view. useCoupon sends uuid and
 * coupon_id, and CouponUseCallback reveals the code and sets codeRevealed. coupon and codeRevealed
 * are package-private so those callbacks can write them directly.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ApiService;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.dialog.OrderDialog;
import mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon;
import mobi.telvonia.demo.utils.SessionUtils;

public class CouponDetailsPresenter extends MvpBasePresenter<CouponDetailsView> {

    private Long couponId;
    private ApiService api;
    Coupon coupon;
    boolean codeRevealed;

    public CouponDetailsPresenter(Long couponId, boolean codeRevealed, ApiService api) {
        this.couponId = couponId;
        this.codeRevealed = codeRevealed;
        this.api = api;
    }

    public void renderCoupon(){
        // Does nothing until a coupon is set. ifViewAttached also skips the body when no view is
        // attached.
        if(coupon!=null) {
            this.ifViewAttached(view -> {
                view.resetViews();
                view.showDescription(coupon.getDescription());
                // The int is passed as text so that showDiscount's "0" check matches a discount of
                // zero.
                view.showDiscount(coupon.getDiscountType(), Integer.toString(coupon.getDiscount()));
                view.showExpiry(coupon.getExpirationDate());
                view.showImage(coupon.getImage());
                view.setTitle(coupon.getTitle());
                view.enableDiscover(Long.toString(coupon.getCouponId()));
                view.showCoupon(coupon);
                // The flag chooses between showing the code at once and sliding in the discover
                // button.
                if (codeRevealed) {
                    view.showDiscoverCode(coupon.getCode().toString());
                } else {
                    view.showDiscoverButton();
                }
            });
        }
    }

    public boolean isCodeRevealed() {
        return codeRevealed;
    }

    public void useCoupon(){
        this.ifViewAttached(view -> {
            JsonObject params = new JsonObject();
            params.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            // coupon must already be set by a fetch or setCoupon, because getCouponId is called on
            // it.
            params.add("coupon_id", new Gson().toJsonTree(coupon.getCouponId()));
            api.useCoupon(params).enqueue(new CouponUseCallback(this, view));
        });
    }

    public void fetchCoupon(){
        this.ifViewAttached(view -> {
            JsonObject params =  new JsonObject();
            params.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            // The id is sent as a string, for example "42" rather than 42.
            params.add("id", new Gson().toJsonTree(Long.toString(couponId)));
            api.getCouponDetails(params).enqueue(new CouponFetchCallback(this, view));
        });
    }

    public void showUsedDialog(Context context){
        OrderDialog dialog = OrderDialog.newInstance();
        // context must be a MainActivity, because of the cast. The dialog is shown through the
        // framework fragment manager with the tag "UsedDialog".
        dialog.show(((MainActivity) context).getFragmentManager(), "UsedDialog");
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
}
