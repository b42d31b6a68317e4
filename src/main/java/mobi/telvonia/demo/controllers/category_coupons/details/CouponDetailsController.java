/*
 * A Conductor controller built on Mosby's view-state MVP that shows the details of one coupon:
 * image, title, discount, description, expiry, and a discover button that is later swapped for the
 * coupon code and its barcode. onCreateView inflates and binds the layout and sets shared-element
 * transition names. onAttach themes the views and registers on EventBus, and onDetach undoes the
 * toolbar and drawer changes and unregisters. The presenter pushes data through the show methods,
 * most of which post to the UI thread and null-check a bound view, since replies can arrive after
 * unbind. The discover flow runs from enableDiscover's click, to the presenter's dialog, to an
 * OrderEvent on the bus, to useCoupon, and ends in showDiscoverCode.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.TextSizeChangedEvent;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.events.OrderEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponViewState;
import mobi.telvonia.demo.controllers.category_coupons.list.model.TimedCoupon;
import mobi.telvonia.demo.controllers.stamps.details.events.StampUpdatedEvent;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponDetailsController extends MvpViewStateController<CouponDetailsView, CouponDetailsPresenter, CouponViewState> implements CouponDetailsView {
    @BindView(R.id.coupon_text_discount_text)
    protected TextView discount;
    @BindView(R.id.coupon_text_discount)
    protected LinearLayout discountContainer;
    @BindView(R.id.coupon_text_discover)
    protected AppCompatButton discover;
    @BindView(R.id.coupon_text_description)
    protected TextView description;
    @BindView(R.id.coupon_text_title)
    protected TextView title;
    @BindView(R.id.coupon_text_expired)
    protected TextView expired;
    @BindView(R.id.coupon_image_view)
    protected ImageView image;
    @BindView(R.id.coupon_divider)
    protected View divider;
    @BindView(R.id.coupon_color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.coupon_color_container_text)
    protected LinearLayout containerColorText;
    @BindView(R.id.shimmer_text)
    protected ShimmerLayout shimmerText;
    @BindView(R.id.shimmer_main)
    protected ShimmerLayout shimmerMain;
    @BindView(R.id.coupon_discover_color_container)
    protected LinearLayout containerColorDiscover;
    @BindView(R.id.coupon_discover_views)
    protected LinearLayout viewsSwitchContainer;
    @BindView(R.id.coupon_text_discover_code)
    protected AppCompatButton discoverCode;
    @BindView(R.id.coupon_discover_ean)
    protected ImageView eanImage;
    @BindView(R.id.coupon_discover_ean_text)
    protected TextView eanText;
    @BindView(R.id.top_panel_title)
    protected TextView topPanelTtile;
    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;

    /**
     * Used for the transition names, when the presenter is built, and (as intValue) as the key in
     * the session's coupon cache.
     */
    private Long couponId;
    /**
     * Read only by createPresenter, so a change after the presenter exists does not reach it.
     */
    private boolean codeRevealed;
    private Integer position;

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    /**
     * withCouponId and withPosition both reset codeRevealed to false, so setCodeRevealed(true)
     * only lasts when it is called after them.
     */
    public CouponDetailsController withCouponId(Long couponId) {
        this.couponId = couponId;
        this.codeRevealed = false;
        return this;
    }

    public CouponDetailsController setCodeRevealed(boolean codeRevealed) {
        this.codeRevealed = codeRevealed;
        return this;
    }

    public CouponDetailsController withPosition(Integer position) {
        this.position = position;
        this.codeRevealed = false;
        return this;
    }

    /**
     * The id and position come from the opener, so they are kept here for a controller that
     * Android restores after ending the app's process.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("COUPON_ID", couponId);
        outState.putSerializable("COUPON_POSITION", position);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        couponId = (Long) savedInstanceState.getSerializable("COUPON_ID");
        position = (Integer) savedInstanceState.getSerializable("COUPON_POSITION");
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showImage(String imageUrl) {
        // A network reply can land after the view is unbound, so the work is posted to the UI
        // thread and skipped once image is null.
        getActivity().runOnUiThread(() ->{
            if (image!=null) {
                shimmerMain.stopShimmerAnimation();
                ((MainActivity) getActivity()).supportPostponeEnterTransition();
                Glide.with(getApplicationContext())
                                .load(AppInfo.buildImageUrl(imageUrl))
                                .listener(new CouponImageListener(this))
                                .into(image);
            }
        });
    }

    @Override
    public void showExpiry(String message) {
        getActivity().runOnUiThread(() ->{
            if(expired!=null) {
                // For example, a message of "31-12" gives the coupons_expire string, a space, then
                // "31-12".
                expired.setText(getContext().getString(R.string.coupons_expire) + " " + message);
            }
        });
    }

    @Override
    public void setTitle(String message) {
        getActivity().runOnUiThread(() ->{
            if(title!=null) {
                title.setText(message);
            }
        });
    }

    @Override
    public void showDescription(String message) {
        getActivity().runOnUiThread(() ->{
            if(description!=null) {
                shimmerText.stopShimmerAnimation();
                // The description is parsed as HTML, so its tags are rendered instead of shown as
                // text.
                description.setText(Html.fromHtml(message));
            }
        });
    }

    @Override
    public void showDiscount(String discountType, String discount) {
        // A discount of "0" shows only the type, at scale 1.9. Any other value keeps the part
        // before the first dot, so "15.50" with type "%" shows "15 %". The presenter passes
        // Integer.toString output, which has no dot.
        if (discount.equals("0")){
            ThemeUtils.setTextScale(getContext(), 1.9f, this.discount);
            this.discount.setText(discountType);
        } else {
            this.discount.setText(discount.split("\\.",2)[0] + " " + discountType);
        }
        this.discount.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        this.discount.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
    }

    /**
     * Has no effect. renderCoupon calls it before each render.
     */
    @Override
    public void resetViews() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because Conductor adds the returned view to the container itself.
        View v = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        ButterKnife.bind(this, v);
        // The key is couponId and position joined as strings: id 42 at position 3 gives "423".
        // Shared elements pair up by transition name, so these names must equal the ones set on
        // the opening screen. couponId must be non-null here.
        String imageId = getActivity().getResources().getString(R.string.coupon_transition_image, couponId.toString()+position);
        ViewCompat.setTransitionName(image, imageId);
        String titleId = getActivity().getResources().getString(R.string.coupon_transition_title, couponId.toString()+position);
        ViewCompat.setTransitionName(title, titleId);
        String discountId = getActivity().getResources().getString(R.string.coupon_transition_discount, couponId.toString()+position);
        ViewCompat.setTransitionName(discount, discountId);
        return v;
    }

    @Override
    @SuppressWarnings({"checkstyle:MethodLength"})
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Receives DeclineEvent, TextSizeChangedEvent and OrderEvent while attached. EventBus
        // throws if the same subscriber registers twice, so every attach needs a matching
        // onDetach.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).supportPostponeEnterTransition();
        AppInfo app = ThisApplication.getInstance().getAppInfo();
        divider.setBackgroundColor(app.getColors().getDividerColor());
        // Sets per-view text scales. A TextSizeChangedEvent later sets all of these back to 1.0.
        ThemeUtils.setTextScale(getContext(), 1.4f, title);
        ThemeUtils.setTextScale(getContext(), 2.6f, discount);
        ThemeUtils.setTextScale(getContext(), 1.7f, discoverCode, eanText);
        ThemeUtils.setTextScale(getContext(), 0.85f, expired);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, discount, title, eanText, discoverCode, eanText, discover);
        ThemeUtils.applyTextColor(getContext(),title, expired, description, discount, topPanelTtile);
        ThemeUtils.applyTextColor(getContext(),topPanelTtile);
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisible(false);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, topPanelTtile);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, description, expired);
        discover.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        discover.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        // kolor2 is the theme role used for both colour containers behind the coupon content.
        containerColor.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor2));
        containerColorText.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor2));
        discount.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        discount.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        discountContainer.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        ThemeUtils.setIcon(getApplicationContext(), backArrow, AppInfo.getIcon(IconIds.i_arrow_left));
    }

    @Override
    protected void onDetach(@NonNull View view) {
        ((MainActivity) getActivity()).setToolbarVisible(true);
        ((MainActivity) getActivity()).setDrawersLocked(false);
        // StampUpdatedEvent is posted on every detach. This controller has no subscriber for it.
        EventBus.getDefault().post(new StampUpdatedEvent());
        EventBus.getDefault().unregister(this);
        // super runs last, after the toolbar, drawer and bus cleanup.
        super.onDetach(view);
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick(){
        getActivity().onBackPressed();
    }

    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisible(false);
        // The shimmers stand in as placeholders until showImage and showDescription stop them.
        shimmerText.startShimmerAnimation();
        shimmerMain.startShimmerAnimation();
        // This runs only for a new view state. The reply reaches the view through
        // CouponFetchCallback and renderCoupon.
        getPresenter().fetchCoupon();
    }

    @Override
    public void onViewStateInstanceRestored(boolean viewRecreated) {
        // When viewRecreated is false, this renders from the saved coupon without a network
        // request. When it is true (a configuration change), the kept presenter renders its coupon
        // on the new view; a coupon still on its way is rendered by its fetch.
        if (!viewRecreated) {
            ((MainActivity) getActivity()).setDrawersLocked(true);
            ((MainActivity) getActivity()).setToolbarVisible(false);
            SessionUtils.getInstance(getContext()).refresh();
            // This is the coupon that showCoupon saved into the view state during the last render.
            getPresenter().setCoupon(getViewState().getCoupon());
        }
        getPresenter().renderCoupon();
    }

    @Subscribe
    public void onEvent(DeclineEvent event){
        ((MainActivity) getActivity()).setToolbarVisible(false);
        ((MainActivity) getActivity()).setDrawersLocked(true);
    }

    @NonNull
    @Override
    public CouponDetailsPresenter createPresenter() {
        // couponId and codeRevealed are copied once. Mosby keeps this presenter across view
        // recreation, so it keeps its own flag from then on.
        return new CouponDetailsPresenter(couponId, codeRevealed, ApiClient.createService(ApiService.class));
    }

    @Override
    public CouponViewState createViewState() {
        return new CouponViewState();
    }

    @Override
    public void showCoupon(Coupon coupon) {
        // renderCoupon calls this on every render, so the view state always holds the coupon last
        // shown.
        getViewState().setCoupon(coupon);
    }

    @Override
    public void setCouponUsable(boolean couponUsable) {
        // This runs after a use reply. When the coupon is not usable, a TimedCoupon of the
        // presenter's coupon is cached under couponId's int value. When it is usable, nothing is
        // stored.
        if(!couponUsable){
            SessionUtils.getInstance(getContext()).getCachedCoupons().put(couponId.intValue(), new TimedCoupon(getPresenter().getCoupon()));
        }
    }

    @Override
    public void showDiscoverButton() {
        // Skipped once the presenter has revealed the code, so the button does not slide in over
        // it.
        if(!getPresenter().isCodeRevealed()) {
            getActivity().runOnUiThread(() -> {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
                // The 550 ms set here overrides any duration in the animation resource.
                animation.setDuration(550);
                discover.startAnimation(animation);
                discover.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void showToast(String message) {
        getActivity().runOnUiThread(() -> {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void enableDiscover(String couponId) {
        // A click opens the confirmation dialog through the presenter. The code itself is
        // requested only after an OrderEvent arrives.
        getActivity().runOnUiThread(() -> {
            if(discover!=null) {
                discover.setOnClickListener(view -> {
                    getPresenter().showUsedDialog(getActivity());
                });
            }
        });
    }

    @Override
    public void showDiscoverCode(String code) {
        getActivity().runOnUiThread(() -> {
            // An empty listener replaces the dialog opener, so taps on the fading button do
            // nothing.
            if(discover!=null) {
                discover.setOnClickListener(view -> {
                });
            }
            // The code button takes the inverse of the discover button's colours: alternativeColor
            // text on primaryColor.
            discoverCode.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
            discoverCode.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
            viewsSwitchContainer.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
            // The reveal is a chain. The button fades out over 200 ms. CodeRevealListener then
            // swaps the views and starts the 300 ms fade-in, and ShowContainerListener shows the
            // container as that fade-in begins.
            AlphaAnimation animationOut = new AlphaAnimation(1f, 0f);
            animationOut.setDuration(200);

            AlphaAnimation animationIn = new AlphaAnimation(0.0f, 1.0f );
            animationIn.setDuration(300);
            animationIn.setAnimationListener(new ShowContainerListener(this));

            animationOut.setAnimationListener((new CodeRevealListener(this, animationIn, code)));

            discover.startAnimation(animationOut);
        });
    }

    @Subscribe
    public void onEvent(TextSizeChangedEvent event){
        // Every listed view is set to scale 1.0, which replaces the per-view scales set in
        // onAttach.
        ThemeUtils.setTextScale(getContext(), 1.0f, title, discount, expired, description, eanText, discoverCode);
    }

    @Subscribe
    public void onEvent(OrderEvent event){
        // Sends the use request. The code is revealed only when CouponUseCallback gets a reply.
        getPresenter().useCoupon();
    }
}
