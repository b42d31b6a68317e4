/*
 * Runs an osmdroid route map for an MVP view. setRoute stores the route and sizes a per-point
 * reached-flag array. addWaypointMarkers rebuilds the caller-supplied waypoint and marker lists in
 * place, and drawRoute draws a dashed line through the waypoints and adds the markers. setupMap
 * configures overlays and starts location updates; each fix moves the user marker, alerts once for
 * each point whose radius contains it, and tracks leaving and rejoining the line. setRoute must
 * come first, and fix handling stays idle until drawRoute has created the line.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.preference.PreferenceManager;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.model.ControllerItem;
import app.shared.core.graphics.svg.SvgDrawable;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.details.ItemPresenter;
import mobi.telvonia.demo.controllers.nested.details.ItemView;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetailsQuery;
import mobi.telvonia.demo.controllers.planner.model.Coordinates;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.controllers.planner.model.RoutePoint;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class RoutePresenter extends MvpBasePresenter<OpenMapView> {
    /**
     * Holds markers only for points with a description, so this list can be shorter than waypoints
     * and its indexes need not match route points.
     */
    private List<Marker> waypointMarkers;
    /**
     * One GeoPoint per route point, in route order. The fix handler indexes route points and
     * reachedWaypoints by the same position.
     */
    private List<GeoPoint> waypoints;
    private Polyline routeLine;
    private Marker locationMarker;
    private Route route;
    /**
     * Set once a point's radius alert has fired; only setRoute clears it, by allocating a fresh
     * array.
     */
    private boolean[] reachedWaypoints;
    /**
     * True while the last fix was off the line, so the out-of-route toast and audio fire once per
     * departure.
     */
    private boolean outOfRoute = false;
    /**
     * Last location fix, read by zoomToCurrent.
     */
    private GeoPoint currentPoint;

    public RoutePresenter(ApiService apiService, List<GeoPoint> waypoints, List<Marker> waypointMarkers) {
        this.waypoints = waypoints;
        this.waypointMarkers = waypointMarkers;
    }


    public void setupMap() {
        ifViewAttached(view -> {
            // Tile requests carry this user agent; osmdroid settings are then loaded from the
            // default shared preferences.
            Configuration.getInstance().setUserAgentValue("mobi.telvonia.thevoiceofhistory");
            Configuration.getInstance().load(view.getContext(),
                    PreferenceManager.getDefaultSharedPreferences(view.getContext()));
            ScaleBarOverlay mScaleBarOverlay = new ScaleBarOverlay(view.getMapView());
            mScaleBarOverlay.setCentred(true);
            view.getMapView().getOverlays().add(mScaleBarOverlay);
            view.getMapView().getOverlayManager().getTilesOverlay().setLoadingBackgroundColor(Color.argb(255, 0, 255, 0));
            view.getMapView().setMultiTouchControls(true);
            view.getMapView().setBuiltInZoomControls(false);
            IMapController mapController = view.getMapView().getController();
            // Starts at zoom 5 centred on the first route point, so the route must have at least
            // one point or get(0) throws.
            mapController.setZoom(5);

            mapController.setCenter(new GeoPoint(
                    route.getPoints().get(0).getLocation().getLatitude(),
                    route.getPoints().get(0).getLocation().getLongitude()
            ));

            // The audio guide control appears only when the route names a non-empty guide, whose
            // URL is built the same way as an image URL.
            if (route.getAudioGuide() != null && !route.getAudioGuide().isEmpty()) {
                view.showAudioGuide(AppInfo.buildImageUrl(route.getAudioGuide()));
            }
            InternalCompassOrientationProvider orientationProvider = new InternalCompassOrientationProvider(view.getContext());
            CompassOverlay compassOverlay = new CompassOverlay(view.getContext(),
                    orientationProvider,
                    view.getMapView());
            compassOverlay.enableCompass();
            view.getMapView().getOverlays().add(compassOverlay);
            MyLocationNewOverlay myLocationOverlay = new MyLocationNewOverlay(view.getMapView());
            myLocationOverlay.enableMyLocation();
            myLocationOverlay.getMyLocationProvider().startLocationProvider((fix, source)->{
                        // Ignores fixes until setRoute has allocated the flags and drawRoute has
                        // created the line, because both are read below.
                        if (routeLine == null || reachedWaypoints == null) {
                            return;
                        }

                        currentPoint = new GeoPoint(fix);
                        locationMarker.setPosition(currentPoint);
                        view.getMapView().invalidate();
                        for (int i = 0; i < waypoints.size(); i++) {
                            // A point alerts only if it has a positive radius, the fix lies within
                            // that many metres, and it has not alerted before. For example, radius
                            // 50 and a fix 30 m away shows its description once, and later fixes
                            // inside the circle stay silent.
                            if  (route.getPoints().get(i).getRadius() != null
                                    && route.getPoints().get(i).getRadius() > 0
                                    && waypoints.get(i).distanceToAsDouble(currentPoint) <= route.getPoints().get(i).getRadius() && !reachedWaypoints[i]) {
                                view.showAlert(route.getPoints().get(i).getDescription());
                                reachedWaypoints[i] = true;
                            }
                        }
                        // Leaving the line's 100 tolerance shows the toast, the route info and the
                        // optional out-of-route audio once. While outOfRoute is already true,
                        // later off-route fixes return early, and coming back hides the info and
                        // re-arms the warning.
                        if (!routeLine.isCloseTo(currentPoint, 100.0, view.getMapView())) {
                            if (outOfRoute) {
                                return;
                            }
                            view.showToast(view.getContext().getString(R.string.out_of_route_text));
                            view.setRouteInfoVisible(true);
                            if (route.getOutOfRouteAudio() != null && !route.getOutOfRouteAudio().isEmpty()) {
                                view.onAudioToggle(AppInfo.buildImageUrl(route.getOutOfRouteAudio()));
                            }
                            outOfRoute = true;
                        } else {
                            view.setRouteInfoVisible(false);
                            outOfRoute = false;
                        }
                    });

            view.getMapView().getOverlays().add(myLocationOverlay);

            // Seeds currentPoint with the overlay's own reading before any fix arrives.
            currentPoint = myLocationOverlay.getMyLocation();

            // A fresh Location has latitude and longitude 0, so the user marker sits there until
            // the first fix moves it.
            Location currentLocation = new Location("gps");

            locationMarker = new Marker(view.getMapView());
            locationMarker.setPosition(new GeoPoint(currentLocation));

            // The pin is tinted with the primary color through SRC_IN; a null drawable skips the
            // tint and is passed to setIcon as is.
            Drawable currentLocationMarker = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_user_location).getAbsolutePath()).toDrawable(view.getContext());
            if (currentLocationMarker != null) {
                currentLocationMarker.setColorFilter(ThemeUtils.getColor(view.getContext(), ThemeUtils.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN);
            }
            locationMarker.setIcon(currentLocationMarker);
            // No info window, so tapping the user marker opens no bubble.
            locationMarker.setInfoWindow(null);
            view.getMapView().getOverlays().add(locationMarker);

            view.getMapView().invalidate();
        });
    }

    public void addWaypointMarkers() {
        ifViewAttached(view -> {
            // Three pin variants, plain, audio and exhibit, each tinted with kolor1.
            Drawable defaultWaypointMarker = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_pin).getAbsolutePath()).toDrawable(view.getContext());
            if (defaultWaypointMarker != null) {
                defaultWaypointMarker.setColorFilter(ThemeUtils.getColor(view.getContext(), ThemeUtils.ColorRole.kolor1), PorterDuff.Mode.SRC_IN);
            }
            Drawable audioWaypointMarker = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_pin_audio).getAbsolutePath()).toDrawable(view.getContext());
            if (audioWaypointMarker != null) {
                audioWaypointMarker.setColorFilter(ThemeUtils.getColor(view.getContext(), ThemeUtils.ColorRole.kolor1), PorterDuff.Mode.SRC_IN);
            }
            Drawable exhibitWaypointMarker = new SvgDrawable(AppInfo.getIcon(IconIds.i_route_pin_exhibit).getAbsolutePath()).toDrawable(view.getContext());
            if (exhibitWaypointMarker != null) {
                exhibitWaypointMarker.setColorFilter(ThemeUtils.getColor(view.getContext(), ThemeUtils.ColorRole.kolor1), PorterDuff.Mode.SRC_IN);
            }

            // Both shared lists are emptied first so repeated calls rebuild them rather than
            // append duplicates.
            waypoints.clear();
            waypointMarkers.clear();
            for (RoutePoint routePoint : route.getPoints()) {
                GeoPoint waypoint = new GeoPoint(
                        routePoint.getLocation().getLatitude(),
                        routePoint.getLocation().getLongitude());
                // Every point becomes a waypoint, even one without a description, so the line and
                // the index alignment with reachedWaypoints cover all points.
                waypoints.add(waypoint);

                // Points without a description get no marker and so no bubble.
                if (routePoint.getDescription() == null || routePoint.getDescription().isEmpty()) {
                    continue;
                }

                Marker m = new Marker(view.getMapView());
                waypointMarkers.add(m);
                m.setPosition(waypoint);
                final RouteInfoWindow iw = new RouteInfoWindow(R.layout.route_info_window, view.getMapView());
                iw.bindViews();
                // An audio URL wins, then a non-zero exhibit id, else the plain pin. Only the
                // exhibit case makes the bubble open details.
                if (routePoint.getAudioUrl() != null && !routePoint.getAudioUrl().isEmpty()) {
                    m.setIcon(audioWaypointMarker);
                } else if (routePoint.getExhibitId() != 0) {
                    // Casts the view context to MainActivity and pushes an item details controller
                    // for this exhibit id as a dashboard item.
                    iw.setInfoClickListener(view2 -> {
                        MainActivity viewContainer = (MainActivity) view.getContext();
                        BaseDetailsController<ExhibitDetailsQuery, ItemView, ItemPresenter,
                                ExhibitDetails> itemController = new ItemController();
                        itemController.withItemId(routePoint.getExhibitId());
                        viewContainer.createDashboardItem(new ControllerItem(itemController, "EventController", true, false));
                    });
                    m.setIcon(exhibitWaypointMarker);
                } else {
                    m.setIcon(defaultWaypointMarker);
                }
                // A bottom-centre anchor puts the pin's tip on the coordinate.
                m.setAnchor(0.5f, 1.0f);
                m.setInfoWindow(iw);
                m.setTitle(routePoint.getDescription());
                // On tap, an audio point first pauses anything playing and clears the playing
                // flag, then toggles its own audio. The point's image then loads asynchronously,
                // and MarkerIconTarget shows the bubble once the load succeeds or fails.
                m.setOnMarkerClickListener((clickedMarker, view2) -> {
                    if (routePoint.getAudioUrl() != null && !routePoint.getAudioUrl().isEmpty()) {
                        if (((MainActivity) view.getContext()).getPlayerService().isPlaying()) {
                            ((MainActivity) view.getContext()).getPlayerService().pause();
                            ThemeUtils.setAudioPlaying(false);
                        }
                        view.onAudioToggle(AppInfo.buildImageUrl(routePoint.getAudioUrl()));
                    }

                    MarkerIconTarget target = new MarkerIconTarget(this,iw, clickedMarker);
                    Glide.with(view.getContext())
                            .asBitmap()
                            .load(AppInfo.buildImageUrl(routePoint.getImage()))
                            .apply(RequestOptions.centerCropTransform().centerCrop())
                            .into(target);

                    // The title is set right away, before the image arrives.
                    iw.setTitle(routePoint.getDescription());
                    return false;
                });
            }
        });
    }

    public void zoomToStart() {
        ifViewAttached(view -> {
            // Flies to the first waypoint at zoom 16 over 1000 ms; addWaypointMarkers must have
            // filled waypoints first.
            view.getMapView().getController().animateTo(waypoints.get(0), 16.0, 1000L);
            view.getMapView().invalidate();
        });
    }

    public void zoomToCurrent() {
        ifViewAttached(view -> {
            view.getMapView().getController().animateTo(currentPoint, 16.0, 1000L);
            view.getMapView().invalidate();
        });
    }

    public void showElevationChart() {
        ifViewAttached(view -> {
            // One entry per route point: y is the point's getDistance value, and x is an integer
            // counter advanced by straight-line metres between consecutive points.
            List entries = new ArrayList<>();
            Coordinates prevCoord = route.getPoints().get(0).getLocation();
            Location prevLocation = new Location("gps");
            prevLocation.setLongitude(prevCoord.getLongitude());
            prevLocation.setLatitude(prevCoord.getLatitude());
            int i = 0;
            for (RoutePoint point : route.getPoints()) {
                // The entry takes the counter's value before this point's step is added, so the
                // first point sits at 0.
                Entry entry = new Entry(i, point.getDistance().floatValue());
                // Points with a description other than the literal Brak get a plus icon on the
                // chart.
                if (point.getDescription() != null && !point.getDescription().isEmpty() && !point.getDescription().equals("Brak")) {
                    entry.setIcon(view.getContext().getDrawable(R.drawable.ic_add_black_24dp));
                }
                entries.add(entry);
                Location currentLocation = new Location("gps");
                currentLocation.setLongitude(point.getLocation().getLongitude());
                currentLocation.setLatitude(point.getLocation().getLatitude());
                // The compound assignment truncates to int; e.g. steps of 12.7 m and 8.6 m leave
                // the counter at 12, then 20.
                i += prevLocation.distanceTo(currentLocation);
                prevLocation = currentLocation;
            }
            LineDataSet dataSet;
            dataSet = new LineDataSet(entries, "Elevation");
            LineData lineData = new LineData(dataSet);
            view.getChart().getAxisLeft().setDrawGridLines(false);
            view.getChart().getAxisRight().setDrawGridLines(false);
            view.getChart().getLegend().setEnabled(false);
            view.getChart().getDescription().setEnabled(false);
            view.getChart().setGridBackgroundColor(
                    ThemeUtils.getColor(view.getContext(), ThemeUtils.ColorRole.alternativeColor));
            view.getChart().setData(lineData);
            view.getChart().invalidate();
        });
    }

    public void drawRoute() {
        ifViewAttached(view -> {
            // Creating the line also enables the fix handler in setupMap, which returns early
            // while routeLine is null.
            routeLine = new Polyline();
            routeLine.setPoints(waypoints);
            routeLine.getPaint().setStyle(Paint.Style.STROKE);
            routeLine.getPaint().setStrokeWidth(10f);
            routeLine.getPaint().setStrokeCap(Paint.Cap.ROUND);
            routeLine.getPaint().setStrokeJoin(Paint.Join.ROUND);
            routeLine.getPaint().setColor(route.getColor());
            // Dashes 10 on and 10 off with a phase of 10, drawn in a 10 px round-capped stroke of
            // the route's color.
            routeLine.getPaint().setPathEffect(new DashPathEffect(new float[]{10, 10}, 10));
            routeLine.setInfoWindow(null);
            view.getMapView().getOverlayManager().add(routeLine);

            // Markers are added after the line, so they draw on top of it.
            for (Marker m : waypointMarkers) {
                view.getMapView().getOverlays().add(m);
            }

            view.getMapView().invalidate();

        });
    }

    public Route getRoute() {
        return this.route;
    }

    public void setRoute(Route route) {
        this.route = route;
        // Fresh flags, one per point and all false, so every point can alert again for the new
        // route.
        reachedWaypoints = new boolean[route.getPoints().size()];
    }
}
