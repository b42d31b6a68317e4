/*
 * Shows one item's details and acts as the ItemView that ItemPresenter fills in. The presenter
 * decides which extras apply and calls back to reveal each control and attach its click handler.
 * Audio goes through the player service of the hosting MainActivity, which is stopped when the
 * controller is destroyed. Detaching posts a DeclineEvent on the default EventBus.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetailsQuery;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;

public class ItemController extends BaseDetailsController<ExhibitDetailsQuery, ItemView, ItemPresenter, ExhibitDetails> implements ItemView {

    @BindView(R.id.audio_floating_button)
    protected FloatingActionButton audioFab;
    @BindView(R.id.youtube_floating_button)
    protected FloatingActionButton youtubeFab;
    @BindView(R.id.icon_planner_add)
    protected ImageView localizationBtn;
    @BindView(R.id.icon1)
    protected ImageView addPlannerBtn;

    /**
     * Read only in createPresenter, so setPlanned must run before the presenter is created to have
     * any effect. The value is passed as the presenter's audio argument, which selects request
     * type "1" instead of "0".
     */
    private boolean planned = false;
    private boolean offline;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exhibition_detail, container, false);
        ButterKnife.bind(this, view);

        // Both buttons are hidden here. They are shown only from showAudio or showYoutube, so only
        // items that have that media change them.
        this.audioFab.hide();
        this.youtubeFab.hide();

        return view;
    }

    @Override
    public void onDestroy() {
        ((MainActivity)this.getActivity()).getPlayerService().stop();
        super.onDestroy();
    }

    /**
     * Pauses whenever the service is playing, whatever URL it holds. Otherwise it records the URL
     * and plays the address built by AppInfo.buildImageUrl. ThemeUtils keeps the playing flag in
     * step with each branch.
     */
    private void toggleAudio(String audioUrl, String title) {
        if (((MainActivity)getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity)getActivity()).getPlayerService().pause();
            ThemeUtils.setAudioPlaying(false);
        } else {
            ThemeUtils.setCurrentAudio(audioUrl, getActivity());
            ((MainActivity)getActivity()).getPlayerService().play(AppInfo.buildImageUrl(audioUrl));
            ThemeUtils.setAudioPlaying(true);
        }
    }

    @Override
    public void showAudio(String audioUrl, String title) {

        // The same play icon is given for both states of the button.
        ThemeUtils.setFabIcon(getApplicationContext(), this.audioFab,
                AppInfo.getIcon(IconIds.i_audio_play),
                AppInfo.getIcon(IconIds.i_audio_play),
                100, 100);

        this.audioFab.show();

        // The click toggles rather than starts, so a second tap pauses playback.
        this.audioFab.setOnClickListener(l -> toggleAudio(audioUrl, title));
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);

        // Posted on every detach, not only on destruction.
        EventBus.getDefault().post(new DeclineEvent());
    }

    @Override
    public ItemPresenter createPresenter() {
        // The presenter receives the current itemId, offline and planned values once, at creation.
        return new ItemPresenter(ApiClient.createService(ApiService.class), itemId, offline, this.planned);
    }

    @Override
    public ExhibitDetailsQuery createViewState() {
        return new ExhibitDetailsQuery(ExhibitDetails.class);
    }

    @Override
    public void showLocalization(String name, LatLng latLng) {
        localizationBtn.setVisibility(View.VISIBLE);

        ThemeUtils.setIcon(getApplicationContext(), this.localizationBtn,
                AppInfo.getIcon(IconIds.i_google_localization));

        // Both location permissions are asked for on each tap. Only a grant opens a map controller
        // for this name and position as a dashboard item; a denial does nothing and errors are
        // dropped.
        localizationBtn.setOnClickListener(l -> {

            RxPermissions rxPermissions = new RxPermissions(getActivity());

            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            ControllerItem controller = new ControllerItem(
                                    ControllerMap.newInstance(name, latLng),
                                    "ControllerMap",
                                    true,
                                    false);

                            ((MainActivity)this.getActivity()).createDashboardItem(controller);
                        }
                    }, error -> {});

        });
    }

    /**
     * Returns this controller so the call can be chained after construction.
     */
    public BaseDetailsController setPlanned(boolean planned) {
        this.planned = planned;
        return this;
    }

    @Override
    public void showYoutube(String youtubeLink) {
        ThemeUtils.setFabIcon(getApplicationContext(), this.youtubeFab,
                AppInfo.getIcon(IconIds.i_fab_youtube),
                AppInfo.getIcon(IconIds.i_fab_youtube),
                100, 100);

        this.youtubeFab.show();

        this.youtubeFab.setOnClickListener(l -> {
            // A link that is not a valid URL gets the same no-connection toast as a missing
            // network.
            if (ThemeUtils.isNetworkAvailable(getApplicationContext()) && URLUtil.isValidUrl(youtubeLink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink));
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called again by the presenter after each toggle, so the icon shows add when addable is true
     * and remove when it is false. The click listener is replaced on every call.
     */
    @Override
    public void showPlannerButton(boolean addable) {
        this.addPlannerBtn.setVisibility(View.VISIBLE);

        if (addable) {
            ThemeUtils.setIcon(getApplicationContext(), this.addPlannerBtn,
                    AppInfo.getIcon(IconIds.i_planner_add));
        } else {
            ThemeUtils.setIcon(getApplicationContext(), this.addPlannerBtn,
                    AppInfo.getIcon(IconIds.i_planner_remove));
        }

        this.addPlannerBtn.setOnClickListener(l -> {
            getPresenter().togglePlanner();
        });
    }
}
