/*
 * Hosts a MapView inside a Conductor controller and forwards the controller lifecycle to it.
 * onCreateView creates the map view and asks for the map, onAttach and onDetach resume and pause
 * it, and onDestroyView destroys it and clears the map and cluster manager. Once the map arrives,
 * onMapReady makes the cluster manager handle camera idle, marker clicks and info-window clicks,
 * places the single named marker if one was given, and then shows any held items. showItems needs
 * a ready map, so callers check isMapReady and otherwise hand the items to setPendingItems.
 */
package mobi.telvonia.demo.controllers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;

import app.model.ControllerItem;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.plan.model.PlanItem;
import mobi.telvonia.demo.controllers.plan.model.PlanMarker;
import mobi.telvonia.demo.controllers.plan.model.PlanRenderer;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * A Google map: one named place (an exhibit's location, newInstance(name, latLng)) or the items of
 * a plan (showItems), clustered; a plan item's info window opens its exhibit. Items given before
 * the map is ready are kept (setPendingItems) and shown when it is.
 */
public class ControllerMap extends Controller {

    /**
     * Zoom used both for the single named place and for the first plotted plan item.
     */
    private static final float ZOOM = 15f;

    private MapView mapView;
    private GoogleMap map;
    private ClusterManager<PlanMarker> clusterManager;
    private String name;
    private LatLng location;
    /**
     * Held between setPendingItems and onMapReady, then cleared; a later setPendingItems call
     * before the map is ready replaces the held list.
     */
    private List<PlanItem> pendingItems;

    public static ControllerMap newInstance() {
        return new ControllerMap();
    }

    /**
     * name becomes the marker title; without a location no marker is placed and the camera is not
     * moved.
     */
    public static ControllerMap newInstance(String name, LatLng location) {
        ControllerMap controller = new ControllerMap();
        controller.name = name;
        controller.location = location;
        return controller;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedViewState) {
        View view = inflater.inflate(R.layout.controller_map, container, false);
        mapView = view.findViewById(R.id.map_view);
        // MapView needs its lifecycle calls forwarded; onCreate must run before getMapAsync and
        // receives the saved view state.
        mapView.onCreate(savedViewState);
        mapView.getMapAsync(this::onMapReady);
        return view;
    }

    private void onMapReady(GoogleMap googleMap) {
        // The map can arrive after onDestroyView has cleared mapView; returning here leaves map
        // null, so isMapReady stays false.
        if (mapView == null) {
            return;
        }
        map = googleMap;
        // The my-location layer is turned on only with fine location granted, since
        // setMyLocationEnabled throws SecurityException without it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        clusterManager = new ClusterManager<>(getActivity(), map);
        clusterManager.setRenderer(new PlanRenderer(getActivity(), map, clusterManager));
        clusterManager.setOnClusterItemInfoWindowClickListener(this::openItem);
        // Routing these three map events to the cluster manager lets it recluster on camera moves
        // and pass marker and info-window clicks to its items; without the info-window one,
        // openItem is never reached.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        if (location != null) {
            map.addMarker(new MarkerOptions().position(location).title(name)).showInfoWindow();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM));
        }
        if (pendingItems != null) {
            showItems(pendingItems);
            pendingItems = null;
        }
    }

    public boolean isMapReady() {
        return map != null;
    }

    /**
     * Shows these items instead of the ones shown before; items whose location doesn't convert are
     * left out. The camera goes to the first one shown.
     */
    public void showItems(List<PlanItem> items) {
        // Requires a ready map: clusterManager and map are null before onMapReady and after
        // onDestroyView. clearItems drops the previous plan's markers.
        clusterManager.clearItems();
        LatLng first = null;
        for (PlanItem item : items) {
            PlanMarker marker = new PlanMarker(item);
            // Items whose marker has no position are skipped; for [A without position, B, C] only
            // B and C are added and the camera goes to B.
            if (marker.getPosition() != null) {
                clusterManager.addItem(marker);
                if (first == null) {
                    first = marker.getPosition();
                }
            }
        }
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, ZOOM));
        }
        // Markers added to the cluster manager appear only after cluster() runs.
        clusterManager.cluster();
    }

    public void setPendingItems(List<PlanItem> items) {
        pendingItems = items;
    }

    private void openItem(PlanMarker marker) {
        ItemController controller = new ItemController();
        // The marker's id is narrowed to int for the details screen.
        controller.withItemId(marker.getId().intValue());
        ((MainActivity) getActivity()).createDashboardItem(new ControllerItem(controller, "EventController", true, false));
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        mapView.onResume();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        mapView.onPause();
        super.onDetach(view);
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        mapView.onDestroy();
        // Clearing these makes a late onMapReady return early and makes isMapReady return false.
        mapView = null;
        map = null;
        clusterManager = null;
        super.onDestroyView(view);
    }
}
