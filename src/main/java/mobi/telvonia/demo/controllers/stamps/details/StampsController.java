/*
 * Screen for one stamp card, built on Mosby's MvpViewStateController. The presenter is created
 * from the id given to setStampId; it loads the details and calls back into the StampsDetailsView
 * methods here to show the banner, subtitle, stamp grid, messages and dialogs. Each of those
 * callbacks runs its work through runOnUiThread, so the presenter may call them from any thread.
 * While attached, the controller is registered on the default EventBus and turns beacon,
 * scanned-code, coupon-request and stamp-update events into presenter calls or toolbar changes.
 * Drawers stay locked and the toolbar hidden until onDetach restores them.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.app.DialogFragment;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.stamps.details.dialog.StampDialog;
import mobi.telvonia.demo.controllers.stamps.details.events.BeaconFoundEvent;
import mobi.telvonia.demo.controllers.stamps.details.events.CodeScannedEvent;
import mobi.telvonia.demo.controllers.stamps.details.events.CouponsRequestEvent;
import mobi.telvonia.demo.controllers.stamps.details.events.StampUpdatedEvent;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItem;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemBuilder;
import mobi.telvonia.demo.controllers.stamps.details.model.StampsViewState;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StampsController
        extends MvpViewStateController<StampsDetailsView, StampsDetailsPresenter, StampsViewState>
        implements StampsDetailsView {
    @BindView(R.id.stamps_banner)
    protected ImageView stampBanner;
    @BindView(R.id.stamps_text)
    protected TextView stampText;
    @BindView(R.id.stamps_color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.stamps_color_container1)
    protected LinearLayout containerColor1;
    @BindView(R.id.coupon_text_discover)
    protected AppCompatButton discover;
    @BindView(R.id.stamps_grid)
    protected GridLayout gridLayout;
    @BindView(R.id.shimmer_text)
    protected ShimmerLayout shimmerText;
    @BindView(R.id.shimmer_main)
    protected ShimmerLayout shimmerMain;
    @BindView(R.id.activity_main)
    protected ConstraintLayout mainContainer;
    @BindView(R.id.top_panel_title)
    protected TextView topPanelTtile;
    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;
    private String transitionName;
    private Integer stampId;

    @Override
    public void hideProgress() {
        // Here, hiding progress means emptying the stamp grid.
        getActivity().runOnUiThread(() ->
        {
            gridLayout.removeAllViews();
        });
    }

    /**
     * Must be called before the presenter is created. stampId is read only in createPresenter.
     */
    public StampsController setStampId(Integer stampId) {
        this.stampId = stampId;
        return this;
    }

    @Override
    public void showHeader(String imageUrl, String transitionName) {
        getActivity().runOnUiThread(() ->
        {
            // The banner field is null once the views are unbound, so a late call skips the image
            // load.
            if (stampBanner != null) {
                shimmerMain.stopShimmerAnimation();
                // The image URL goes through AppInfo.buildImageUrl, with a cross-fade, and the
                // listener receives this controller; onAttach has postponed the activity's enter
                // transition.
                Glide
                        .with(getApplicationContext())
                        .load(AppInfo.buildImageUrl(imageUrl))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new PostponeTransitionListener(this))
                        .into(stampBanner);
            }
        });

    }

    @Override
    public void showStamps(List<StampItem> stamps) {
        getActivity().runOnUiThread(() ->
        {
            gridLayout.removeAllViews();
            // Iterates a copy, so changes to the caller's list during setup cannot throw
            // ConcurrentModificationException.
            for (StampItem stamp : new ArrayList<>(stamps)) {

                gridLayout.addView(stamp.getView());
                // Each stamp view is added to the grid before setup is called on it.
                stamp.setup(getContext());
            }
            // Pad the grid with invisible placeholders up to five stamps
            if (stamps.size() < 5) {
                // Example: with 3 stamps the loop adds 2 placeholders numbered 1 and 2. They are
                // INVISIBLE rather than GONE, so they still occupy grid cells. With 5 or more
                // stamps nothing is added.
                for (int i = 0; i < 5 - stamps.size(); i++) {

                    StampItemBuilder stampItemBuilder = new StampItemBuilder();
                    stampItemBuilder.setContext(this.getContext());
                    stampItemBuilder.setType(StampItem.COLLECTED);
                    stampItemBuilder.setLabel("");
                    stampItemBuilder.setNumber(i + 1);
                    StampItem stampItem = stampItemBuilder.build();
                    stampItem.setup(getContext());
                    stampItem.getView().setVisibility(View.INVISIBLE);


                    gridLayout.addView(stampItem.getView());
                }
            }

        });

    }

    @Override
    public Context getContext() {
        // The hosting activity serves as the context for stamp setup, strings and animations.
        return getActivity();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Registered here and unregistered in onDetach, so the @Subscribe handlers run only while
        // the view is attached.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).supportPostponeEnterTransition();
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, stampText, topPanelTtile);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, discover);
        ThemeUtils.applyTextColor(getApplicationContext(), stampText, topPanelTtile);
        containerColor.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.kolor2));
        containerColor1.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.kolor2));
        discover.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));
        discover.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisible(false);

        // appInfo supplies the icon color for the back arrow, whose drawable AppInfo.getIcon
        // resolves from the left-arrow id.
        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();

        ThemeUtils.setIcon(getApplicationContext(),
                this.backArrow,
                AppInfo.getIcon(IconIds.i_arrow_left),
                appInfo.getIconColor());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stamps, container, false);
        ButterKnife.bind(this, view);
        // transitionName must be set before the view is created, because it is read only here.
        ViewCompat.setTransitionName(stampBanner, transitionName);
        return view;
    }


    @Override
    protected void onDetach(View view) {
        ((MainActivity) getActivity()).setDrawersLocked(false);
        ((MainActivity) getActivity()).setToolbarVisible(true);
        // DeclineEvent is posted while still registered, then the controller stops receiving
        // events.
        EventBus.getDefault().post(new DeclineEvent());
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(BeaconFoundEvent e) {
        Log.e("BeaconScanner", "Found beacon event");
        // Each beacon event triggers one add-stamp request, so repeated events repeat the request.
        getPresenter().addStamp(getActivity());
    }

    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisible(false);
        // A fresh view state starts both shimmers and the first details load; showHeader and
        // showSubtitle stop them.
        shimmerText.startShimmerAnimation();
        shimmerMain.startShimmerAnimation();
        getPresenter().loadDetails(getContext());
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // A restored view state also reloads details, but the shimmers are not restarted.
        presenter.loadDetails(getContext());
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisible(false);
    }

    public StampsController setTransitionName(String transitionName) {
        this.transitionName = transitionName;
        return this;
    }

    @Override
    public void showRewardHint() {
        // Turns the discover button into the add-stamp button: it recolors it, slides it in from
        // the bottom and makes a click open the presenter's scan dialog.
        getActivity().runOnUiThread(() ->
        {
            discover.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));
            discover.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
            discover.setText(getContext().getString(R.string.stamp_add));


            Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                    R.anim.alide_from_bottom);
            discover.startAnimation(slideUp);
            discover.setVisibility(View.VISIBLE);

            discover.setOnClickListener(view ->
            {
                getPresenter().showScanDialog(getActivity());

            });

        });

    }

    @Override
    public void showSubtitle(String text) {
        getActivity().runOnUiThread(() ->
        {
            if (stampText != null) {
                stampText.setText(text);
                shimmerText.stopShimmerAnimation();

            }
        });
    }

    /**
     * The presenter starts with an empty stamp list. stampId is null if setStampId was never
     * called.
     */
    @Override
    public StampsDetailsPresenter createPresenter() {
        return new StampsDetailsPresenter(stampId, new ArrayList<>(), ApiClient.createService(ApiService.class));
    }


    @Override
    public StampsViewState createViewState() {
        return new StampsViewState();
    }

    @Override
    public void showError(String text) {
        getActivity().runOnUiThread(() ->
        {
            // On error the discover button shows the error text and opens the coupons screen when
            // clicked, and a StampDialog is shown under the tag "CollectedDialog".
            if (discover != null) {
                discover.setText(text);
                discover.setOnClickListener(view ->
                {
                    getPresenter().openCoupons(getActivity());

                });

                StampDialog.newInstance().show(getActivity().getFragmentManager(), "CollectedDialog");
            }

        });

    }

    @Override
    public void showDialog(DialogFragment fragment, String text) {
        getActivity().runOnUiThread(() ->
        {

            // text becomes the fragment manager tag; it is not shown to the user.
            fragment.show(getActivity().getFragmentManager(), text);

        });

    }

    @Subscribe
    public void onEvent(CouponsRequestEvent e) {
        getActivity().runOnUiThread(() ->
        {
            ((MainActivity) getActivity()).setDrawersLocked(true);
            ((MainActivity) getActivity()).setToolbarVisible(false);
            getPresenter().openCoupons(getActivity());
        });
    }

    @Override
    public void showMessage(String text) {
        getActivity().runOnUiThread(() ->
        {
            // The snackbar is anchored to mainContainer for LENGTH_LONG, and its OK action uses
            // the alternative theme color.
            Snackbar snackbar = Snackbar.make(mainContainer, text, Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", new NoOpClickListener(this));
            snackbar.setActionTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
            snackbar.show();
        });
    }

    @Subscribe
    public void onEvent(StampUpdatedEvent e) {
        getActivity().runOnUiThread(() ->
        {
            ((MainActivity) getActivity()).setDrawersLocked(true);
            ((MainActivity) getActivity()).setToolbarVisible(false);
        });
    }

    @Subscribe
    public void onEvent(CodeScannedEvent e) {
        // The scanned code goes to the presenter together with the application context.
        getPresenter().redeemCode(getApplicationContext(), e.getCode());
    }

}
