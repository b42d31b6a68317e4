/*
 * Hosts the campaign list screen as a Conductor controller with a Mosby view state, and implements
 * the view the presenter drives. A fresh view state triggers a network fetch, while one rebuilt
 * from a Bundle puts the saved campaigns back into the presenter and scrolls to the saved row. A
 * ViewSwitcher flips between the RecyclerView and its other child, depending on whether the list
 * has rows. A swipe clears the cached coupons and the current list and fetches again.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;
import app.shared.core.events.AppEvent;

import java.util.ArrayList;

import mobi.telvonia.demo.controllers.stamps.list.model.CampaignViewState;
import mobi.telvonia.demo.controllers.stamps.list.recyclerview.StampAdapter;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StampsListController extends MvpViewStateController<CampaignView, CampaignPresenter, CampaignViewState> implements CampaignView {
    @BindView(R.id.listView) protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewSwitcher) protected ViewSwitcher viewSwitcher;

    @BindView(R.id.progressBar) protected ProgressBar progressBar;


    @Override
    public void showCampaigns() {
        // An empty list, such as an empty reply or one cleared by a refresh, switches away from
        // the rows.
        if (getPresenter().getCampaigns().size() == 0) {
            showEmptyState();
        } else {
            // recyclerView is null between onDetach and the next onAttach, when a reply can still
            // arrive.
            if (recyclerView != null) {
                if (viewSwitcher.getCurrentView() != recyclerView) {
                    viewSwitcher.showNext();
                }
                // The view state keeps a reference to the presenter's list, so clearing that list
                // on refresh clears the saved one too.
                getViewState().setCampaigns(getPresenter().getCampaigns());
                // A new adapter and layout manager each time start the list at its top; a saved
                // scroll row is applied in onViewStateInstanceRestored instead.
                recyclerView.setAdapter(new StampAdapter(getPresenter(), getActivity()));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void saveScrollPosition() {
        if (recyclerView != null) {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, -1, when no row is
            // visible.
            getViewState().setRvPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    /**
     * Moves only when the list is the current child, so repeated calls do not toggle back to it.
     */
    public void showEmptyState() {
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Subscribe
    public void onEvent(AppEvent event) {

    }

    @Override
    public Context getContext() {
        // The application context outlives the activity and serves the session, toasts and layout
        // manager.
        return getApplicationContext();
    }


    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // A covered screen keeps its view, and onDetach nulled the list: bind the fields again.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.karta_dark_blue_color, R.color.karta_orange);
        // Clearing the list in place also empties the view state's copy, and notifyDataSetChanged
        // makes the adapter drop its rows until the new reply arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            SessionUtils.getInstance(getContext()).getCachedCoupons().clear();
            getPresenter().getCampaigns().clear();
            getPresenter().setLoading(false);
            getPresenter().fetchCampaigns();
            if(recyclerView!=null && recyclerView.getAdapter()!=null){
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_campaign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(View view) {
        // Unregistering mirrors the register in onAttach; a null recyclerView tells showCampaigns
        // and saveScrollPosition there is no list.
        EventBus.getDefault().unregister(this);
        recyclerView = null;
        super.onDetach(view);
    }

    @Override
    public void onNewViewStateInstance() {
        // Runs only when no saved state exists, so the list comes from the network.
        getPresenter().setLoading(false);
        getPresenter().fetchCampaigns();
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        SessionUtils.getInstance(getContext()).save();
        super.onSaveViewState(view, outState);
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Only a view state rebuilt from a Bundle is applied here: the saved campaigns return to
        // the presenter and updateView shows them without a request.
        if (!instanceStateRetained) {
            SessionUtils.getInstance(getContext()).save();
            getPresenter().setLoading(true);
            getPresenter().setCampaigns(getViewState().getCampaigns());
            getPresenter().updateView();
            if (getViewState().getRvPosition() != null) {
                recyclerView.scrollToPosition(getViewState().getRvPosition());
            }
        }
    }


    @Override
    public CampaignPresenter createPresenter() {
        {
            // Starting with an empty list gives showCampaigns and the refresh listener a list
            // before the first reply.
            return new CampaignPresenter(new ArrayList<>(), ApiClient.createService(ApiService.class));
        }
    }

    @Override
    public CampaignViewState createViewState() {
        return new CampaignViewState();
    }

    @Override
    public void showProgress(boolean state) {
        if (state) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // Posting to the UI thread lets callers on other threads show the Toast.
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show());
    }
}
