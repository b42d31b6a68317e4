/*
 * Shows the quiz list in a RecyclerView inside a ViewSwitcher, with pull-to-refresh and live
 * device location. The controller acts as the presenter's view: the presenter fetches or restores
 * data and calls back initRecyclerView, hideProgress, hideRefreshing and showError. On attach it
 * registers with EventBus. If fine or coarse location is granted, it also takes the last known
 * location and subscribes to updates, feeding each fix to the presenter so rows can show
 * distances. The view state keeps the quizzes and the first visible position, so a restored
 * instance redraws without a network call. Detaching unregisters and stops updates.
 */
package mobi.telvonia.demo.controllers.quiz.list;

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
import com.google.android.gms.tasks.OnSuccessListener;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;
import app.common.base.model.RefreshEvent;

import java.util.ArrayList;

import mobi.telvonia.demo.controllers.quiz.list.events.LocationUpdatedEvent;
import mobi.telvonia.demo.controllers.quiz.list.events.NextQuizEvent;
import mobi.telvonia.demo.controllers.quiz.list.events.QuizClosedEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizListViewState;
import mobi.telvonia.demo.controllers.quiz.list.recyclerview.QuizListAdapter;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizListController extends MvpViewStateController<QuizListView, QuizListPresenter, QuizListViewState> implements QuizListView {

    @BindView(R.id.quiz_list_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;

    /**
     * Created in onAttach. It is always assigned before locationCallback, so whenever the callback
     * is non-null this client is too.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Stays null when neither location permission is granted, which turns removeLocationUpdates
     * into a no-op.
     */
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    protected void createLocationRequest() {
        // Asks for high-accuracy fixes about every 5000 ms, accepting them as often as every 2000
        // ms when they arrive sooner.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Needs locationRequest and locationCallback to be set first, so onAttach calls it last.
     * Either permission is enough to subscribe.
     */
    protected void requestLocationUpdates() {
        boolean fineLocation = false;
        boolean coarseLocation = false;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            fineLocation = true;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            coarseLocation = true;

        if(fineLocation || coarseLocation) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    private void removeLocationUpdates() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void saveScrollPosition() {
        // The cast relies on initRecyclerView having installed a LinearLayoutManager. With no
        // visible rows, findFirstVisibleItemPosition yields RecyclerView.NO_POSITION (-1).
        if(recyclerView != null)
            getViewState().setScrollPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    public void hideListView() {
        // The switcher toggles between its two children, so the check stops a second call from
        // flipping back to the list.
        if(viewSwitcher.getCurrentView() == recyclerView)
            viewSwitcher.showNext();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Paired with unregister in onDetach; registering the same subscriber twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);

        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        // pull to refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Empties the list and notifies the adapter, so no row refers to old items while the
            // new request is in flight. loadQuizzes clears the list again before sending.
            if(getPresenter().getQuizzes() != null)
                getPresenter().getQuizzes().clear();

            getPresenter().loadQuizzes();
            if(recyclerView != null && recyclerView.getAdapter() != null)
                recyclerView.getAdapter().notifyDataSetChanged();
        });

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        boolean fineLocation = false;
        boolean coarseLocation = false;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            fineLocation = true;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            coarseLocation = true;

        // With no permission the method stops here, so no callback is built and no updates are
        // requested.
        if(!fineLocation && !coarseLocation) {
            return;
        }

        // Delivers one cached fix right away, so distances can show before the first periodic
        // update. The listener is bound to the activity's lifecycle.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>()
        {
            @Override
            public void onSuccess(Location location)
            {
                // Got last known location. In some rare situations this can be null.
                if (location == null ) return;
                onLocationChanged(location);
            }
        });

        // Builds the request used by the settings check and by requestLocationUpdates below.
        createLocationRequest();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        // The success listener runs later, so the permission is checked again, and the screen must
        // still be attached (onDetach has removed the updates), before subscribing on the calling
        // thread's looper.
        LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build())
            .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse)
                {
                    if (isAttached() && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                }
            });


        // Assigned before onAttach returns, so it is already set when the asynchronous settings
        // listener above passes it to the client.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult)
            {
                if (locationResult == null) return;

                // One result can batch several fixes. Each is forwarded in order, so the presenter
                // keeps the newest.
                for (Location location : locationResult.getLocations())
                {
                    onLocationChanged(location);
                }
            }
        };

        requestLocationUpdates();
    }

    public void onLocationChanged(Location location) {
        // The presenter uses this location in bindQuizItem to compute distances and unlock rows.
        // The event then tells subscribers a new fix exists.
        getPresenter().setLocation(location);
        EventBus.getDefault().post(new LocationUpdatedEvent());
        if(recyclerView != null)
            recyclerView.getAdapter();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.quiz_list_controller, container, false);
        // Fills the @BindView fields. They stay null until this runs, and onAttach relies on them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onDetach(View view) {
        // Unsubscribes from events first; location updates are stopped after the base detach.
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
        removeLocationUpdates();
    }

    @Override
    public void onViewStateInstanceRestored(boolean newInstance) {
        // A restored instance reuses the quizzes and scroll offset saved in the view state instead
        // of calling the API. It scrolls only when a position was saved.
        if(!newInstance) {
            getPresenter().setQuizzes(getViewState().getQuizzes());
            getPresenter().showQuizzes();
            if(getViewState().getScrollPosition() != null)
                recyclerView.scrollToPosition(getViewState().getScrollPosition());
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh instance has nothing saved, so it fetches from the API.
        getPresenter().loadQuizzes();
    }

    @Override
    public void initRecyclerView() {
        recyclerView.setAdapter(new QuizListAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        getActivity().runOnUiThread(() -> {
            // An empty list swaps in the other switcher child. Otherwise the list is made visible,
            // the quizzes are saved to the view state for later restores, and the adapter is
            // rebuilt on the UI thread.
            if(getPresenter().getCount() == 0) {
                hideListView();
            }else {
                // switch views
                if(recyclerView!= null) {
                    if(viewSwitcher.getCurrentView() != recyclerView)
                        viewSwitcher.showNext();


                    // This is the list that onViewStateInstanceRestored hands back to the
                    // presenter.
                    getViewState().setQuizzes(getPresenter().getQuizzes());
                    recyclerView.setAdapter(new QuizListAdapter(getPresenter(), getActivity()));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public QuizListPresenter createPresenter() {
        // Starts the presenter with an empty mutable list, so clear() and getCount() work before
        // the first response.
        return new QuizListPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class));
    }

    @Override
    public QuizListViewState createViewState() {
        return new QuizListViewState();
    }

    @Override
    public void showError(String message) {
        // Posted to the UI thread because callers, such as the network callback, may run on
        // another thread.
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
    }

    @Subscribe
    public void onNextQuizEvent(NextQuizEvent event) {
        presenter.preloadNextQuiz(getApplicationContext());
    }

    @Subscribe
    public void onQuizQuitEvent(QuizClosedEvent event) {

    }

    @Subscribe
    public void onEvent(RefreshEvent event) {

        // Rebinds every visible row, so the presenter recomputes distance and lock state. Does
        // nothing before a view or adapter exists.
        if(recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
