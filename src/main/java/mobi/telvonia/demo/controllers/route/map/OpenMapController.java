/*
 * Shows one route on an osmdroid map with its elevation chart, an audio-guide button, a location
 * button and two cards for route info and alerts. The screen is a Conductor controller with a
 * Mosby presenter and view state. onCreateView configures osmdroid and builds the map, and
 * onAttach hands the presenter the route and styles the views. The presenter then draws markers,
 * the route line and the chart through getMapView and getChart. The map's overlays are set up when
 * the view state is new or rebuilt without being retained, and again on each activity resume. On
 * detach, the presenter's route is saved in the view state for a later restore, a DeclineEvent is
 * posted and audio playback stops.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.shared.core.graphics.svg.SvgDrawable;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.controllers.routes.model.RouteViewState;
import mobi.telvonia.demo.start_section.data.model.ColorScheme;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class OpenMapController extends MvpViewStateController<OpenMapView, RoutePresenter, RouteViewState> implements OpenMapView, MapEventsReceiver {
    @BindView(R.id.bottom_sheet)
    protected ConstraintLayout bottomSheet;

    @BindView(R.id.bottom_sheet_header)
    protected ConstraintLayout bottomSheetHeader;

    @BindView(R.id.bottom_sheet_header_title)
    protected TextView textHeader;

    @BindView(R.id.bottom_sheet_header_image)
    protected ImageView headerImage;

    @BindView(R.id.chart)
    protected LineChart chart;

    @BindView(R.id.audio_floating_button)
    public FloatingActionButton audioFloatingButton;

    @BindView(R.id.location_floating_button)
    public FloatingActionButton locationFloatingButton;

    /**
     * Holds no binding annotation, so the binding's unbind leaves it set.
     */
    protected MapView mapView;

    @BindView(R.id.route_info_container)
    protected CardView cardView;

    @BindView(R.id.route_alert_container)
    protected CardView cardViewAlert;

    @BindView(R.id.route_info_title)
    protected TextView groupTitle;

    @BindView(R.id.route_info_desc)
    protected TextView groupDesc;

    @BindView(R.id.route_info_btn)
    protected AppCompatButton groupBtn;

    @BindView(R.id.route_alert_title)
    protected TextView groupTitleAlert;

    @BindView(R.id.route_alert_desc)
    protected TextView groupDescAlert;

    @BindView(R.id.route_alert_desc2)
    protected TextView groupDescAlertText;

    @BindView(R.id.route_alert_edit)
    protected TextView groupAlertEdit;

    @BindView(R.id.route_alert_btn)
    protected AppCompatButton groupBtnAlert;

    @BindView(R.id.divider)
    protected View divider;

    /**
     * Receives long presses and single taps for this controller. It is replaced by a fresh
     * instance each time the overlays are rebuilt.
     */
    private MapEventsOverlay overlay;

    /**
     * The route set through withRoute before the screen is shown, or the one restored from the
     * view state. onAttach passes it to the presenter.
     */
    private Route route;

    @Override
    public MapView getMapView() {
        return mapView;
    }

    /**
     * Returns this so the route can be set while the controller is built and pushed.
     */
    public OpenMapController withRoute(Route route) {
        this.route = route;
        return this;
    }

    @Override
    public boolean longPressHelper(GeoPoint longPressEvent) {
        // Any long press on the map closes open info windows. Returning false leaves the event for
        // the other overlays.
        InfoWindow.closeAllInfoWindowsOn(mapView);
        return false;
    }

    /**
     * All view changes run on the UI thread, so this may be called from any thread. The icon is
     * sized to 100 by 100 before being turned into a drawable; when its SVG cannot be loaded, the
     * button shows without it, as onAttach does with its icons.
     */
    @Override
    public void showAudioGuide(final String url) {
        getActivity().runOnUiThread(() -> {
            // The icon colour comes from the app's other colour scheme, read fresh on each call.
            ColorScheme scheme = ThisApplication.getInstance().getAppInfo().getOtherColors();
            SvgDrawable drawable = new SvgDrawable(AppInfo.getIcon(IconIds.i_fab_audioguide).getAbsolutePath());
            drawable.setSize(100, 100);
            Drawable icon = drawable.toDrawable(getApplicationContext());
            if (icon != null) {
                icon.setColorFilter(scheme.getIconColor(), PorterDuff.Mode.SRC_IN);
                audioFloatingButton.setImageDrawable(icon);
            }
            audioFloatingButton.show();
            audioFloatingButton.invalidate();
            // Each call sets a new listener for the latest url, and each click flips between pause
            // and play.
            audioFloatingButton.setOnClickListener(view -> {
                toggleAudioGuide(url);
            });
        });
    }

    @Override
    public Context getContext() {
        // The hosting activity, which is null while the controller is not attached to one.
        return getActivity();
    }

    @Override
    public void showAlert(String description) {
        // The alert card stays up until its button hides it through the listener set in onAttach.
        cardViewAlert.setVisibility(View.VISIBLE);
        groupDescAlertText.setText(description);
    }

    @Override
    public void onAudioToggle(String url) {
        // Requires the activity to be MainActivity with a player service. While audio plays it
        // pauses; otherwise it starts the url. The shared playing flag follows either way.
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().pause();
            ThemeUtils.setAudioPlaying(false);
        } else {
            ThemeUtils.playAudio(url, getActivity());
            ThemeUtils.setAudioPlaying(true);
        }
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        // Pairs with the mapView.onResume calls in the resume and view-state paths, so osmdroid
        // pauses along with the activity.
        mapView.onPause();

    }

    /**
     * Overlays are cleared and rebuilt on every resume, so nothing is drawn twice. The overlay
     * goes to index 0, ahead of what the presenter draws; unlike first creation, there is no
     * zoomToStart here.
     */
    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        mapView.onResume();
        mapView.getOverlays().clear();
        getPresenter().setupMap();
        overlay = new MapEventsOverlay(getActivity(), this);
        mapView.getOverlays().add(0, overlay);
        getPresenter().addWaypointMarkers();
        getPresenter().drawRoute();
        getPresenter().showElevationChart();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        ((MainActivity) getActivity()).setToolbarVisible(false);
        // Handed over on every attach, so the presenter holds the controller's current route even
        // when no overlays are rebuilt.
        getPresenter().setRoute(route);

        // The elevation icon is tinted with the camera_dim colour. If its SVG cannot be loaded,
        // the header image keeps its default background.
        Drawable drawable = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_elevation).getAbsolutePath()).toDrawable(getActivity());
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.camera_dim), PorterDuff.Mode.SRC_IN);
            headerImage.setBackground(drawable);
        }

        Drawable icon = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_map_location).getAbsolutePath()).toDrawable(getActivity());
        if (icon != null) {
            icon.setColorFilter(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor), PorterDuff.Mode.SRC_IN);
            locationFloatingButton.setImageDrawable(icon);
        }
        // The button is tinted with the primary colour whether or not its icon loaded.
        locationFloatingButton.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor)));

        // A press hands control to the presenter's zoomToCurrent.
        locationFloatingButton.setOnClickListener(view1 -> {
            getPresenter().zoomToCurrent();
        });

        // Later setFont calls override earlier ones for the same view, so groupDesc ends up light
        // and groupTitle stays bold.
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold
                , groupBtn
                , groupTitle
                , groupDesc);
        ThemeUtils.setTextScale(getContext(), 1.3f
                , new TextView[]{groupTitle, groupTitleAlert});
        ThemeUtils.setTextScale(getContext(), 1.4f
                , new TextView[]{groupAlertEdit});
        ThemeUtils.setTextScale(getContext(), 1.2f
                , new TextView[]{groupDescAlertText});
        ThemeUtils.applyTextColor(getContext(),
                groupBtn, groupTitle,
                groupTitleAlert,
                groupAlertEdit,
                groupDescAlert,
                groupDescAlertText);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold,
                groupTitle,
                groupTitleAlert,
                groupAlertEdit,
                groupDescAlertText);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light,
                groupDesc,
                groupDescAlert);
        groupBtn.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        groupBtn.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor1));
        // The info card's button only hides that card; setRouteInfoVisible(true) is how it shows
        // again.
        groupBtn.setOnClickListener(view1 -> setRouteInfoVisible(false));
        groupBtnAlert.setTextColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        groupBtnAlert.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor1));
        divider.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.kolor1));
        groupBtnAlert.setOnClickListener(view1 -> cardViewAlert.setVisibility(View.GONE));
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // osmdroid takes its settings (tile cache path, user agent) when the map view is made.
        Configuration.getInstance().load(getActivity(), PreferenceManager.getDefaultSharedPreferences(getActivity()));
        View view = inflater.inflate(R.layout.fragment_open_map, container, false);
        // mapView has no binding annotation, so it is looked up here before ButterKnife binds the
        // rest. Its tiles come from the app's server (files/tiles/{z}/{x}/{y}.png beside the API).
        mapView = view.findViewById(R.id.map_view);
        // Zoom levels run from 0 to 19, with 256-pixel PNG tiles.
        mapView.setTileSource(new XYTileSource("AppServer", 0, 19, 256, ".png", new String[]{AppInfo.buildImageUrl("/files/tiles/")}));
        // The view is kept while another screen covers the map, so osmdroid must not take the map
        // down when it leaves the window; onDestroyView does that.
        mapView.setDestroyMode(false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        mapView.onDetach();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // The route is read from the presenter, not the route field, so whatever the presenter
        // holds on leaving is what a rebuilt view restores.
        getViewState().setRoute(this.getPresenter().getRoute());
        // The player is stopped after the DeclineEvent is posted, so audio does not continue once
        // the map screen is detached.
        EventBus.getDefault().post(new DeclineEvent());
        ((MainActivity) getActivity()).getPlayerService().stop();
    }

    /**
     * First creation uses the route from withRoute and zooms to its start.
     */
    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setToolbarVisible(false);
        mapView.onResume();
        // The route is set again right before drawing, so markers, line and chart use the route
        // from withRoute.
        getPresenter().setRoute(route);
        getPresenter().setupMap();
        overlay = new MapEventsOverlay(getActivity(), this);
        mapView.getOverlays().add(0, overlay);
        getPresenter().addWaypointMarkers();
        getPresenter().drawRoute();
        getPresenter().zoomToStart();
        getPresenter().showElevationChart();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When the state was retained in memory, nothing is redone here. Otherwise setup runs as
        // for a new instance, but with the route saved by onDetach.
        if (!instanceStateRetained) {
            ((MainActivity) getActivity()).setToolbarVisible(false);
            mapView.onResume();
            // Kept as the screen's route too, which onAttach hands the presenter.
            route = getViewState().getRoute();
            getPresenter().setRoute(getViewState().getRoute());
            getPresenter().setupMap();
            overlay = new MapEventsOverlay(getActivity(), this);
            mapView.getOverlays().add(0, overlay);
            getPresenter().addWaypointMarkers();
            getPresenter().drawRoute();
            getPresenter().zoomToStart();
            getPresenter().showElevationChart();
        }
    }

    @Override
    public void setRouteInfoVisible(boolean visible) {
        if (visible) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pause-or-play toggle as onAudioToggle, used by the audio button's listener.
     */
    private void toggleAudioGuide(String path) {
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().pause();
            ThemeUtils.setAudioPlaying(false);
        } else {
            ThemeUtils.playAudio(path, getActivity());
            ThemeUtils.setAudioPlaying(true);
        }
    }

    @NonNull
    @Override
    public RoutePresenter createPresenter() {
        // Each presenter gets an API service from ApiClient and two new empty lists.
        return new RoutePresenter(ApiClient.createService(ApiService.class), new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public RouteViewState createViewState() {
        // A fresh, empty view state; onDetach fills in the route it later restores.
        return new RouteViewState();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public LineChart getChart() {
        return chart;
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        return false;
    }
}
