/*
 * Shows the places stored in Realm as a list. Each row gives its distance from the device's last
 * known location and can be deleted by a left swipe, and a button opens the map screen. On each
 * attach the controller binds its views, registers on the EventBus, styles and animates the
 * button, asks for the last location when a location permission is granted, and tells the
 * presenter to load from the database. The presenter answers through showList, which picks the
 * empty view or the list and builds a PlannerAdapter over the presenter's own item list. Swipes go
 * to the presenter, which calls back through removeItem; RefreshEvent posts and a late location
 * fix only redraw rows.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ControllerItem;
import app.common.base.model.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.planner.map.PlannerMapController;
import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerAdapter;
import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerItemView;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlannerListController extends MvpController<PlannerListView, PlannerListPresenter> implements PlannerListView {
    @BindView(R.id.listView)
    protected RecyclerView recyclerView;
    /**
     * Holds the list and the empty view; showList and showEmptyView call showNext only when the
     * current child is not the one they want, so repeated calls leave it in place.
     */
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.planner_next_btn)
    protected AppCompatButton nextBtn;

    /**
     * Created again on every attach from the host activity.
     */
    private FusedLocationProviderClient locationClient;

    /**
     * Called by the presenter after it has already taken the item out of its list and deleted it
     * from Realm. The full refresh that follows rebinds every visible row, and bind stores each
     * row's new position, which the remove button and getCampaignId read later.
     */
    @Override
    public void removeItem(int position) {
        recyclerView.getAdapter().notifyItemRemoved(position);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showEmptyView() {
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    /**
     * Returns the application context, so the Toast, the layout manager and the button animation
     * are not tied to the activity.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // A covered screen keeps its view, and onDetach nulled the list: bind the fields again.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDetach, so RefreshEvent posts reach the screen only
        // while it is attached.
        EventBus.getDefault().register(this);

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, nextBtn);
        nextBtn.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));
        nextBtn.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));

        // Without any location permission there is no fix, and rows show 0 km
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last location may be null when none is cached, and then rows keep their 0 km
            // distance. recyclerView is checked because the fix can arrive after onDetach nulled
            // it, or before showList has set an adapter; with a fix, the redraw makes bindItem
            // compute real distances.
            locationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    getPresenter().setLocation(location);
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
        nextBtn.setOnClickListener(v -> {
            // The cast requires the host activity to be MainActivity, which pushes the new map
            // controller as a dashboard item.
            MainActivity mainActivity = (MainActivity)getActivity();
            PlannerMapController controller = new PlannerMapController();
            ControllerItem controllerItem = new ControllerItem(controller, "MapFragmentController", true, false);
            mainActivity.createDashboardItem(controllerItem);
        });
        // Refills the presenter's list from Realm and, when the view is attached to the presenter,
        // comes back through showList.
        getPresenter().loadFromDatabase();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
        // Replaces the duration set in the animation resource with 750 ms before the button slides
        // in.
        animation.setDuration(750);
        nextBtn.startAnimation(animation);
        nextBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because Conductor adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_planner_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(View view) {
        EventBus.getDefault().unregister(this);
        // Nulling the list makes the location callback and onEvent skip their redraw once the
        // screen is detached.
        this.recyclerView = null;
        super.onDetach(view);
    }

    /**
     * Redraws all visible rows on any RefreshEvent; skipped while detached or before an adapter
     * exists.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
    }

    @Override
    public PlannerListPresenter createPresenter() {
        // The presenter starts with an empty list that loadFromDatabase fills in place; the
        // adapter reads its size from this same instance.
        return new PlannerListPresenter(new ArrayList<>());
    }

    /**
     * With no items the empty view is shown and any earlier adapter is left as it was. Otherwise
     * each call sets a new adapter and layout manager and attaches one more ItemTouchHelper to the
     * list.
     */
    @Override
    public void showList() {
        if (getPresenter().getItems().size() == 0) {
            showEmptyView();
        } else {
            if (recyclerView != null) {
                if (viewSwitcher.getCurrentView() != recyclerView) {
                    viewSwitcher.showNext();
                }
                recyclerView.setAdapter(new PlannerAdapter(getPresenter(), getActivity()));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // Swiping an item to the left removes the campaign
                ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                        new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                            // Drag flags are 0, so rows are never dragged, and returning false
                            // refuses any move.
                            @Override
                            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                                return false;
                            }

                            @Override
                            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                                // The removal index is the adapter position, while the id comes
                                // through getCampaignId from the position stored at the holder's
                                // last bind. The cast holds because PlannerAdapter creates only
                                // PlannerHolder rows. The row leaves the screen when the presenter
                                // calls removeItem back.
                                getPresenter().removeItem(viewHolder.getAdapterPosition(), ((PlannerItemView) viewHolder).getCampaignId());
                            }
                        };

                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);

                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // runOnUiThread lets the presenter report a message from any thread.
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
