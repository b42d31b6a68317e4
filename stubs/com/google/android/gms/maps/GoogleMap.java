// Stand-in for the Google Maps renderer (play-services-maps), which needs the Google Play services
// app to draw: the map keeps its markers, camera, info window and listeners in memory, so the app's
// own logic runs. Camera moves take effect at once (no animation): the move-started listener, then
// the idle listener are called. Taps and drags on the MapView reach the click, marker, info-window
// and camera listeners as on a device.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click is consumed; false lets the map centre the marker and open its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to ask getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The window's contents, or null for the default window (title and snippet). */
        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private float minZoomPreference = MIN_ZOOM;
    private boolean myLocationEnabled;
    private int nextMarkerId;
    private Marker infoWindowMarker;
    private View infoWindow;

    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker (and the open info window). */
    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight(), density());
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        zoom = Math.max(zoom, this.minZoomPreference);
        view.invalidate();
    }

    /** Kept only: the stand-in draws no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    // Stand-in internals for Marker (public only because Marker sits in the model package).

    public void markerChanged(Marker marker) {
        view.invalidate();
    }

    /**
     * Opens the marker's info window: the adapter's window, else its contents, else a default
     * window with the title and snippet; with none of these (no adapter view, no title) nothing opens.
     */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            text.setTextColor(Color.BLACK);
            int padding = Math.round(8 * density());
            text.setPadding(padding, padding, padding, padding);
            window = text;
        }
        if (window == null) {
            return;
        }
        int maxWidth = view.getWidth() > 0 ? view.getWidth() : Math.round(300 * density());
        window.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        infoWindowMarker = marker;
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
            view.invalidate();
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker;
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        if (markers.remove(marker)) {
            view.invalidate();
        }
    }

    // For MapView.

    List<Marker> markers() {
        return markers;
    }

    View infoWindow() {
        return infoWindow;
    }

    float markerRadius() {
        return 8 * density();
    }

    /** Where the open info window is drawn: centred above its marker's dot. */
    Rect infoWindowBounds() {
        Point at = getProjection().toScreenLocation(infoWindowMarker.getPosition());
        int left = at.x - infoWindow.getMeasuredWidth() / 2;
        int bottom = at.y - Math.round(markerRadius() * 1.5f);
        return new Rect(left, bottom - infoWindow.getMeasuredHeight(), left + infoWindow.getMeasuredWidth(), bottom);
    }

    /**
     * A tap: on the open info window -> its click listener; on a marker -> the marker click
     * listener, and unless that consumes it the camera centres the marker and its window opens;
     * elsewhere -> the window closes and the map click listener gets the point.
     */
    void tap(float x, float y) {
        if (infoWindow != null && infoWindowBounds().contains(Math.round(x), Math.round(y))) {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        Projection projection = getProjection();
        float reach = 3 * markerRadius();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point at = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(at.x - x, at.y - y) <= reach) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    move(new CameraUpdate(marker.getPosition(), zoom, null, 0), OnCameraMoveStartedListener.REASON_API_ANIMATION);
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void gestureStarted() {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** A drag by (dx, dy) pixels moves the map with the finger. */
    void panBy(float dx, float dy) {
        target = getProjection().fromScreenLocation(new Point(Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy)));
        view.invalidate();
    }

    void gestureEnded() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void move(CameraUpdate update, int reason) {
        LatLng nextTarget = update.target;
        float nextZoom = update.zoom;
        if (update.bounds != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            double west = Projection.x(update.bounds.southwest.longitude);
            double east = Projection.x(update.bounds.northeast.longitude);
            double north = Projection.y(update.bounds.northeast.latitude);
            double south = Projection.y(update.bounds.southwest.latitude);
            double fitWidth = Math.max(1, width - 2 * update.padding);
            double fitHeight = Math.max(1, height - 2 * update.padding);
            double world = Math.min(east > west ? fitWidth / (east - west) : Double.POSITIVE_INFINITY,
                    south > north ? fitHeight / (south - north) : Double.POSITIVE_INFINITY);
            nextZoom = Double.isInfinite(world) ? MAX_ZOOM : (float) (Math.log(world / (256.0 * density())) / Math.log(2));
            nextTarget = Projection.latLng((west + east) / 2, (north + south) / 2);
        }
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        target = nextTarget;
        zoom = Math.max(minZoomPreference, Math.min(MAX_ZOOM, nextZoom));
        view.invalidate();
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
