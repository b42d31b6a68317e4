/*
 * Shows the routes list in a RecyclerView and feeds the device location into the presenter. Mosby
 * builds the presenter with the route id given to setRouteId, starts a server load when the view
 * state is new, and on restore refills the presenter from the saved items and scroll position.
 * Swipe-to-refresh empties the list and loads it again. While attached, fused location fixes go to
 * the presenter for the distance labels and each one is announced with a LocationUpdatedEvent;
 * onDetach unregisters from EventBus and stops the updates.
 */
package mobi.telvonia.demo.controllers.route.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;

import com.google.android.gms.tasks.OnSuccessListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import mobi.telvonia.demo.controllers.quiz.list.events.LocationUpdatedEvent;
import mobi.telvonia.demo.controllers.route.list.recyclerview.RouteAdapter;
import mobi.telvonia.demo.controllers.routes.model.RoutesListViewState;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class RoutesListController extends MvpViewStateController<RouteListView, RoutesListPresenter, RoutesListViewState> implements RouteListView {

    /**
     * Assigned in onAttach before the permission check, so it is always set whenever
     * locationCallback exists.
     */
    private FusedLocationProviderClient locationClient;

    @BindView(R.id.list_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;

    /**
     * Null until onAttach gets past its permission check, which lets releaseLocationCallback skip
     * removal when nothing was registered.
     */
    private LocationCallback locationCallback;
    /**
     * Built by configureLocationRequest: a fix every 5000 ms, never faster than every 2000 ms, at
     * high accuracy.
     */
    private LocationRequest locationRequest;
    /**
     * Read only when createPresenter runs; the presenter keeps its own copy, so later changes here
     * do not reach it.
     */
    private Integer routeId;

    /**
     * Stops updates for this callback; the client needs no null check because onAttach sets it
     * before the callback can be created.
     */
    private void releaseLocationCallback() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Returns silently unless fine or coarse location is granted; either one of the two is enough
     * to go on.
     */
    protected void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    @Override
    public void saveScrollPosition() {
        // The fields can be null after unbinding, so the position is saved only while the list
        // exists; an empty list gives -1 (RecyclerView.NO_POSITION), which is stored as is.
        if (recyclerView != null) {
            getViewState().setScrollPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    @Override
    public void showRecyclerView() {
        // Flips the two-child switcher only while the list is on screen, so repeated calls leave
        // it on the other child instead of toggling back and forth.
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Override
    public Context getContext() {
        // The presenter and RoutesListCallback use this activity context for strings, session
        // lookups and toasts.
        return getActivity();
    }

    protected void configureLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        // Refresh empties the presenter's items and notifies the adapter at once, so the old rows
        // disappear while loadRoutes waits for the server; loadRoutes also hides the spinner right
        // away.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getPresenter().getItems() != null) getPresenter().getItems().clear();
            getPresenter().loadRoutes();
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // With neither fine nor coarse permission the method ends here: no last location, no
        // settings check and no callback, so releaseLocationCallback later has nothing to remove.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known fix, when the provider has one, is applied at once so distances can show
        // before the first live update; a null result is ignored.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    RoutesListController.this.onLocationChanged(location);
                }
            }
        });
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Location updates start once the device location settings have been checked
        LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build()).addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The listener runs later, on the activity's main thread, so permission is checked
                // again at that point.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Updates are delivered on the looper of the thread running this listener, which
                // is the main thread.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        });
        // Builds the request shared by both update registrations in this method.
        configureLocationRequest();
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is skipped; otherwise every fix in the batch is forwarded in
                // order, so the presenter ends up holding the newest one.
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    onLocationChanged(location);
                }
            }
        };
        requestLocationUpdates();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Binding fills the @BindView fields; every other method that touches those views depends
        // on this having run first.
        View view = inflater.inflate(R.layout.routes_list_controller, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(View view) {
        // Unregisters from EventBus before teardown, then stops location updates so no fix reaches
        // the presenter while detached.
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
        releaseLocationCallback();
    }

    /**
     * Each fix replaces the presenter's location, which bindItemView uses for distances; the
     * posted event carries no data of its own.
     */
    public void onLocationChanged(Location location) {
        getPresenter().setLocation(location);
        EventBus.getDefault().post(new LocationUpdatedEvent());
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh view state has no saved items, so the list comes from the server.
        getPresenter().loadRoutes();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When the presenter was retained it still holds its items, so nothing is replayed;
        // otherwise the saved items and scroll position are pushed back.
        if (!instanceStateRetained) {
            getPresenter().setItems(getViewState().getItems());
            getPresenter().showItems();
            if (getViewState().getScrollPosition() != null) {
                recyclerView.scrollToPosition(getViewState().getScrollPosition());
            }
        }
    }

    /**
     * Returns this for chaining; it only has effect when called before the presenter is created.
     */
    public RoutesListController setRouteId(Integer routeId) {
        this.routeId = routeId;
        return this;
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public RoutesListPresenter createPresenter() {
        // Starts from an empty list that loadRoutes and its callback fill; the route id is
        // captured at this moment.
        return new RoutesListPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class), routeId);
    }

    @Override
    public RoutesListViewState createViewState() {
        return new RoutesListViewState();
    }

    @Override
    public void showRoutes() {
        // The adapter and layout manager are set here at once and set again in the non-empty
        // branch below.
        recyclerView.setAdapter(new RouteAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getActivity().runOnUiThread(() -> {
            // Counts content entries and routes together; with zero the switcher is moved off the
            // list, otherwise the list is made visible, its items saved into the view state for
            // restoring, and the adapter rebuilt.
            if (getPresenter().getItemCount() == 0) {
                showRecyclerView();
            } else if (recyclerView != null) {
                if (viewSwitcher.getCurrentView() != recyclerView) {
                    viewSwitcher.showNext();
                }
                getViewState().setItems(getPresenter().getItems());
                recyclerView.setAdapter(new RouteAdapter(getPresenter(), getActivity()));
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // Posted through runOnUiThread so callers on any thread can report an error.
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show());
    }
}
