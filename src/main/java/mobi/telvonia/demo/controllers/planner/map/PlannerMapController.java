/*
 * Shows the planned places as markers on a Google map. onCreateView copies every PlaceRealm row
 * out of Realm into the category, closes Realm and requests the map. onMapReady then adds a
 * marker, tagged with the place id, for each place with a usable location, centres the camera on
 * the first one and makes info-window taps open ItemController. The MapView needs this
 * controller's lifecycle passed on: create in onCreateView, resume and pause on attach and detach,
 * destroy in onDestroyView.
 */
package mobi.telvonia.demo.controllers.planner.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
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

import app.location.LocationUtils;
import app.model.ControllerItem;
import io.realm.Realm;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;
import mobi.telvonia.demo.controllers.planner.map.model.MapCategory;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The planned places on a Google map: the exhibits the detail screen added to the planner (Realm
 * PlaceRealm rows), gathered in one MapCategory, each a marker titled with the exhibit's name; the
 * camera goes to the first one. A marker's info window opens its exhibit.
 */
public class PlannerMapController extends Controller {

    /**
     * Zoom level used when the camera jumps to the first marker.
     */
    private static final float ZOOM = 15f;

    private final MapCategory category = new MapCategory();
    private MapView mapView;

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedViewState) {
        View view = inflater.inflate(R.layout.controller_map, container, false);
        Realm realm = Realm.getDefaultInstance();
        // The category outlives the view, so it is cleared first. Without this, each view rebuild
        // would add every place again.
        category.getItems().clear();
        // copyFromRealm detaches the rows, so they stay readable after the realm is closed on the
        // next line.
        category.getItems().addAll(realm.copyFromRealm(realm.where(PlaceRealm.class).findAll()));
        realm.close();
        mapView = view.findViewById(R.id.map_view);
        // Passes the saved view state so the MapView can restore itself.
        mapView.onCreate(savedViewState);
        mapView.getMapAsync(this::onMapReady);
        return view;
    }

    private void onMapReady(GoogleMap map) {
        // The map callback can arrive after onDestroyView has nulled mapView, and then nothing is
        // set up.
        if (mapView == null) {
            return;
        }
        // The my-location layer is turned on only when fine location permission is granted;
        // without it the step is skipped.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        LatLng first = null;
        for (PlaceRealm place : category.getItems()) {
            Location location = LocationUtils.toLocation(place.getLocation());
            // A place whose location cannot be converted gets no marker and cannot become the
            // camera target.
            if (location != null) {
                LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                map.addMarker(new MarkerOptions().position(position).title(place.getName())).setTag(place.getId());
                // The first place with a valid location sets the target. For example, places [no
                // location, A, B] put the camera on A, and an empty list leaves the camera where
                // it is.
                if (first == null) {
                    first = position;
                }
            }
        }
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, ZOOM));
        }
        map.setOnInfoWindowClickListener(marker -> {
            ItemController controller = new ItemController();
            // The tag holds the place id set when the marker was added.
            controller.withItemId((Integer) marker.getTag());
            ((MainActivity) getActivity()).createDashboardItem(new ControllerItem(controller, "ItemController", true, false));
        });
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // mapView is non-null here, because attach happens only between onCreateView and
        // onDestroyView.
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
        // Clearing the field lets a late onMapReady see that the view is gone.
        mapView = null;
        super.onDestroyView(view);
    }
}
