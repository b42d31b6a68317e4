/*
 * Drives the stamp card screen. loadDetails fetches the campaign details, and their callback
 * stores them and calls buildStampList, which turns the counts into a header, hint, subtitle and a
 * list of collected, next and empty stamp items for the view. Tapping the next stamp opens the
 * scan dialog. addStamp and redeemCode send a stamp to the server, and their callbacks put the
 * reply into coupons, which openCoupons uses to open a single coupon or the coupon categories. The
 * callbacks write details, coupons and detailsLoaded directly, so buildStampList and
 * showScanDialog need a details reply to have arrived first.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import app.api.ApiService;
import app.model.ControllerItem;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.stamps.details.scan.ScanDialog;
import mobi.telvonia.demo.controllers.stamps.details.model.StampDetailsResponse;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItem;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemBuilder;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;
import retrofit2.Call;

public class StampsDetailsPresenter extends MvpBasePresenter<StampsDetailsView> {

    /**
     * Last campaign details from the server; null until a details reply with a body arrives.
     */
    StampDetailsResponse details;

    Integer stampId;
    private ApiService api;
    /**
     * List supplied by the caller; buildStampList clears and refills this same instance instead of
     * replacing it.
     */
    private List<StampItem> stampItems;
    /**
     * Reply of the last add-stamp or code request; redeemCode sets it to null before sending, and
     * openCoupons treats null as no coupons.
     */
    CouponsResponse coupons;
    /**
     * Becomes true on the first details reply with a body and is never reset.
     */
    boolean detailsLoaded;

    /**
     * Monitor AddStampCallback holds while it updates coupons and details.
     */
    final Object lock;

    public StampsDetailsPresenter(Integer stampId, List<StampItem> stampItems, ApiService api) {
        super();
        this.stampId = stampId;
        this.stampItems = stampItems;
        this.api = api;
        this.detailsLoaded = false;
        this.lock = new Object();
    }

    /**
     * Sends uuid, language and stamp id as JSON, but only while a view is attached; the context
     * goes to the callback for building stamp items.
     */
    public void loadDetails(Context context){
        ifViewAttached(view -> {
            JsonObject requestParams = new JsonObject();
            requestParams.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            requestParams.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            requestParams.add("id", new Gson().toJsonTree(this.stampId));
            Call<StampDetailsResponse> call = api.getCampaignDetails(requestParams);
            call.enqueue(new StampDetailsCallback(this, context));
        });
    }

    /**
     * The header, hint and subtitle are shown only while a view is attached, but the item list is
     * rebuilt either way and handed to the view at the end.
     */
    public void buildStampList(Context context) {
        ifViewAttached(view -> {
            view.showHeader(details.getImage(), context.getResources().getString(R.string.campaign_transition_image, details.getCampaignId()));
            // The hint shows while the card is incomplete or once the reward was received, so 10
            // of 10 with no reward yet shows none.
            if(!details.getTotalStamps().equals(details.getCollectedStamps()) || details.isRewardReceived())
                view.showRewardHint();
            view.hideProgress();
            view.showSubtitle(details.getSubtitle());
        });

        this.stampItems.clear();
        details.getStampImage().isEmpty();
        // stamps already collected
        for (int i = 0; i < details.getCollectedStamps(); i++) {
            // Collected items are numbered from 1, so 3 collected gives items 1, 2 and 3.
            StampItemBuilder builder = new StampItemBuilder();
            builder.setContext(context);
            builder.setType(StampItem.COLLECTED);
            builder.setImage(details.getStampImage());
            builder.setNumber(i + 1);
            stampItems.add(builder.build());
        }
        // A full card gets only collected items, with no next or empty ones.
        if (!details.getCollectedStamps().equals(details.getTotalStamps())) {
            // next stamp, opens the scan dialog
            StampItemBuilder scanBuilder = new StampItemBuilder();
            scanBuilder.setType(StampItem.NEXT);
            scanBuilder.setOnClickListener(v -> showScanDialog(context));
            // With 3 of 10 collected, the next stamp is number 4.
            scanBuilder.setNumber(details.getCollectedStamps() + 1);
            scanBuilder.setImage(details.getStampImage());
            scanBuilder.setContext(context);
            stampItems.add(scanBuilder.build());
            // remaining stamps
            for (int i = 0; i < details.getTotalStamps() - 1 - details.getCollectedStamps(); i++) {
                // The loop runs total - 1 - collected times, numbering from collected + 2; with 3
                // of 10 that is six items, 5 to 10, giving 10 items in all.
                StampItemBuilder emptyBuilder = new StampItemBuilder();
                emptyBuilder.setNumber(details.getCollectedStamps() + i + 2);
                emptyBuilder.setType(StampItem.EMPTY);
                emptyBuilder.setContext(context);
                emptyBuilder.setImage(details.getStampImage());
                stampItems.add(emptyBuilder.build());
            }
        }
        ifViewAttached(view -> view.showStamps(stampItems));
    }

    public void openCoupons(Context context){
        // Null coupons or an empty coupon list shows the empty message.
        if (coupons == null || coupons.getCouponsList().size() <= 0) {
            ifViewAttached(
                    view -> view.showMessage(context.getString(R.string.stamps_coupons_empty)));
        } else {
            if (coupons.getCouponsList().size() == 1) {
                // The context must be a MainActivity, or this cast throws.
                MainActivity activity = (MainActivity) context;
                CouponDetailsController controller = new CouponDetailsController();
                controller.withCouponId(coupons.getCouponsList().get(0).getCouponId());
                // a single coupon opens its details as a new dashboard item
                activity.createDashboardItem(new ControllerItem(controller, "CouponDetailsController", true, false));
            } else {
                MainActivity activity = (MainActivity) context;
                CategoriesController newController = new CategoriesController();
                newController.setCategoryId(0);
                activity.createDashboardItem(new ControllerItem(newController, "CouponsController", true, false));
            }

        }
    }

    public void showScanDialog(Context base) {
        ifViewAttached(view -> {
            // Needs details to be set, because the dialog takes both scan ids from them along with
            // the stamp id.
            ScanDialog scanDialog = ScanDialog.newInstance(stampId, details.getFirstScanId(), details.getSecondScanId());
            view.showDialog(scanDialog, "DialogScan");
        });
    }

    /**
     * Coupons are cleared before sending, so a reply from an earlier request is not used while
     * this one is pending.
     */
    public void redeemCode(Context context, String code) {
        ifViewAttached(view -> {
            JsonObject requestParams = new JsonObject();
            requestParams.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            requestParams.add("id", new Gson().toJsonTree(stampId));
            requestParams.add("code", new Gson().toJsonTree(code));
            coupons = null;
            Call<CouponsResponse> call = api.addStampCode(requestParams);
            call.enqueue(new AddStampCodeCallback(this, view, context));
        });
    }

    /**
     * Sends the message to the view's showError rather than its showMessage.
     */
    public void showMessage(String message) {
        ifViewAttached(view -> view.showError(message));
    }

    /**
     * Sends uuid and stamp id, and the reply goes to AddStampCallback, which raises the local
     * count on success.
     */
    public void addStamp(Context context){
        ifViewAttached(view -> {
            JsonObject requestParams = new JsonObject();
            requestParams.add("uuid", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getUuid()));
            requestParams.add("id", new Gson().toJsonTree(stampId));
            Call<CouponsResponse> call = api.addStamp(requestParams);
            call.enqueue(new AddStampCallback(this, context));
        });
    }
}
