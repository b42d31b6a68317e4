/*
 * Holds the coupon list and a map of session-cached coupons keyed by id, and drives the list
 * screen through CategoriesView. fetchCoupons posts the device uuid and language to the API.
 * CouponsCallback stores a successful body in coupons and calls mergeCoupons, which puts cached
 * coupons first, appends fetched ones with other ids, and shows the list or the empty state. The
 * adapter then calls bindViewHolder, animateItem and recycleViewHolder for each row.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.CouponHolderCallback;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Coupon;
import mobi.telvonia.demo.controllers.category_coupons.list.model.TimedCoupon;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponView;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class CouponsPresenter extends MvpBasePresenter<CategoriesView> {
    private ApiService api;
    /**
     * Filled only by loadFromCache, which replaces its contents with the session cache;
     * bindViewHolder removes entries as it makes them blink.
     */
    private Map<Integer, TimedCoupon> cachedCoupons;
    /**
     * Package-private so that CouponsCallback can replace it with a response body.
     */
    List<Coupon> coupons;
    /**
     * Starts at -1 so that position 0 is animated on its first bind.
     */
    private int lastAnimatedPosition = -1;

    public void setLoading(boolean loading) {
    }

    public CouponsPresenter(List<Coupon> coupons, Integer categoryId, ApiService api, Map<Integer, TimedCoupon> cachedCoupons) {
        this.coupons = coupons;
        this.api = api;
        this.cachedCoupons = cachedCoupons;
    }

    public void reload() {
        fetchCoupons();
    }

    public Integer getCouponCount() {
        return Integer.valueOf(this.coupons.size());
    }

    public List<Coupon> getCoupons() {
        return this.coupons;
    }

    public Integer getItemCount() {
        return Integer.valueOf(this.coupons.size());
    }

    /**
     * Produces every cached coupon, in the map's iteration order, followed by the listed coupons
     * whose id matches none of them. For example, with cached ids {5} and a list of ids 3, 5, 7,
     * the list becomes 5, 3, 7.
     */
    public void mergeCoupons() {
        final List<Coupon> cachedBeforeRefresh = new ArrayList<>();
        final List<Coupon> presentBeforeRefresh = new ArrayList<>();
        if (this.coupons == null) {
            return;
        }
        // The whole merge runs only while a view is attached; with no view attached, the list is
        // left as it was.
        ifViewAttached(view -> {
            presentBeforeRefresh.addAll(this.coupons);
            this.coupons.clear();
            for (TimedCoupon timedCoupon : this.cachedCoupons.values()) {
                cachedBeforeRefresh.add(timedCoupon.getCoupon());
            }
            // Cached coupons are added before matches are pruned, so the removals below only
            // decide which listed coupons follow them.
            this.coupons.addAll(cachedBeforeRefresh);
            Iterator<Coupon> presentIterator = presentBeforeRefresh.iterator();
            while (presentIterator.hasNext()) {
                Coupon presentCoupon = presentIterator.next();
                Iterator<Coupon> it = cachedBeforeRefresh.iterator();
                while (it.hasNext()) {
                    if (it.next().getCouponId().equals(presentCoupon.getCouponId())) {
                        it.remove();
                        presentIterator.remove();
                    }
                }
            }
            this.coupons.addAll(presentBeforeRefresh);
            view.stopRefreshing();
            view.setLoading(false);
            if (this.coupons == null || this.coupons.size() <= 0) {
                view.showEmptyState();
            } else {
                view.showCoupons();
            }
        });
    }

    public void saveScrollPosition() {
        ifViewAttached(CategoriesView::saveScrollPosition);
    }

    /**
     * Clears the map first, so entries that bindViewHolder removed come back only if the session
     * cache still holds them.
     */
    public void loadFromCache(Context context) {
        this.cachedCoupons.clear();
        this.cachedCoupons.putAll(SessionUtils.getInstance(context).getCachedCoupons());
    }

    public void fetchCoupons() {
        final JsonObject jsonObject = new JsonObject();
        ifViewAttached(view -> {
            // The request body is built and sent only while a view is attached; with no view,
            // nothing is fetched.
            jsonObject.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            jsonObject.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            view.setLoading(true);
            this.api.getCouponList(jsonObject).enqueue(new CouponsCallback(this, view));
        });
    }

    public void bindViewHolder(int position, CouponHolderCallback view, Context context) {
        Coupon couponModel = this.coupons.get(position);
        CouponView couponView = (CouponView) view;
        couponView.selectItem(position);
        couponView.setDiscount(couponModel.getDiscountType(), Integer.toString(couponModel.getDiscount().intValue()));
        couponView.setExpiredText(couponModel.getExpirationDate());
        couponView.loadImage(AppInfo.buildImageUrl(couponModel.getImage()));
        couponView.setTitle(couponModel.getTitle());
        // Transition names end in the coupon id followed by the position as text; for example, id
        // 42 at position 3 gives the suffix "423".
        String imageTrans = context.getResources().getString(R.string.coupon_transition_image, new Object[]{couponModel.getCouponId().toString() + position});
        String titleTrans = context.getResources().getString(R.string.coupon_transition_title, new Object[]{couponModel.getCouponId().toString() + position});
        String discountName = context.getResources().getString(R.string.coupon_transition_discount, new Object[]{couponModel.getCouponId().toString() + position});
        ArrayList<String> transitions = new ArrayList<>();
        transitions.add(imageTrans);
        transitions.add(titleTrans);
        transitions.add(discountName);
        couponView.setTransitionNames(couponModel.getCouponId().toString() + position);
        couponView.setClickListener(Long.valueOf(couponModel.getCouponId().longValue()), context, transitions);
        // A coupon in the cache map blinks and is then removed, so it blinks once until
        // loadFromCache refills the map; active coupons blink on every bind.
        if (this.cachedCoupons.keySet().contains(couponModel.getCouponId())) {
            couponView.startBlink();
            this.cachedCoupons.remove(couponModel.getCouponId());
        }
        if (couponModel.isActive()) {
            couponView.startBlink();
        }
        // A null or 0 from_campaign keeps the normal colours; any other value switches to the
        // alternate ones.
        if (!(couponModel.getFromCampaign() == null || couponModel.getFromCampaign().intValue() == 0)) {
            couponView.applyAlternateColors();
        }
    }

    public void animateItem(int position, CouponHolderCallback holder) {
        // Only positions beyond the highest one faded in so far are animated, so rows shown again
        // when scrolling back appear without a fade. Fill-after keeps animated rows at full
        // opacity.
        if (position > this.lastAnimatedPosition) {
            AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnim.setDuration(500);
            fadeInAnim.setFillAfter(true);
            holder.animate(fadeInAnim);
            this.lastAnimatedPosition = position;
        }
    }

    public void recycleViewHolder(CouponHolderCallback view) {
        view.refresh();
    }

    /**
     * Checks the session cache directly rather than this presenter's map, so it still reports
     * coupons that have already blinked and been removed here.
     */
    public boolean isCouponCached(Integer couponId, Context context) {
        if (SessionUtils.getInstance(context).getCachedCoupons().keySet().contains(couponId)) {
            return true;
        }
        return false;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
