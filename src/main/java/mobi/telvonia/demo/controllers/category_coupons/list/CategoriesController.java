/*
 * Shows one category's coupons as a two-column staggered grid and connects the Mosby controller
 * lifecycle to a CouponsPresenter. A new view state makes the presenter load session-cached
 * coupons and fetch from the API. The presenter then calls showCoupons or showEmptyState, and
 * these switch a ViewSwitcher between the list and the empty view. Between onAttach and onDetach
 * the controller is registered on EventBus and handles pull-to-refresh. onDetach nulls the
 * RecyclerView, which is why several methods check it for null.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.core.data.events.CouponsChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.adapter.CouponAdapter;
import mobi.telvonia.demo.controllers.category_coupons.list.model.CategoryCouponsViewState;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Coupon;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponView;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoriesController extends MvpViewStateController<CategoriesView, CouponsPresenter, CategoryCouponsViewState> implements CategoriesView {
    @BindView(R.id.coordinatorLayout)
    protected ConstraintLayout container;
    /**
     * Defaults to 0 and is passed to the presenter in createPresenter, so setCategoryId has to run
     * before the presenter is created; it returns this for chaining.
     */
    private Integer categoryId = 0;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.listView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Snackbar snackbar;
    /**
     * Recreated empty on every attach; onDetach cancels whatever timers it holds.
     */
    private List<CountDownTimer> timers;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;

    public CategoriesController setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public void stopRefreshing() {
        this.swipeRefreshLayout.setRefreshing(false);
    }

    public void saveScrollPosition() {
        if (this.recyclerView != null) {
            StaggeredGridLayoutManager gridlayoutManager = (StaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
            // The array has two slots because showCoupons uses a two-span grid. Only the first
            // span's first visible position is stored, and that position is scrolled back to on
            // restore.
            int[] firstVisibleItems = new int[2];
            gridlayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            getViewState().setCategoryPosition(Integer.valueOf(firstVisibleItems[0]));
        }
    }

    public void showEmptyState() {
        // Switches only while the list is showing, so repeated calls stay on the empty view
        // instead of flipping back; showCoupons makes the opposite check.
        if (this.viewSwitcher.getCurrentView() == this.recyclerView) {
            this.viewSwitcher.showNext();
        }
    }

    public Context getContext() {
        // Returns the application context, not the activity; the presenter, SessionUtils and
        // ThemeUtils calls here all receive that context.
        return getApplicationContext();
    }

    /**
     * Besides returning a result, an offline check shows an indefinite snackbar, and onAttach
     * calls this only for that side effect.
     */
    public boolean isOnline() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        showNoInternetSnackbar();
        return false;
    }

    private void showNoInternetSnackbar() {
        Snackbar snackbar = Snackbar.make(this.container, getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getActivity().getString(R.string.no_internet_connection_retry_btn), new View.OnClickListener() {
            public void onClick(View v) {
                // Retrying goes through isOnline again, so a device that is still offline gets a
                // fresh snackbar. Once online, the retry refreshes the cache map and fetches
                // again.
                if (CategoriesController.this.isOnline()) {
                    CategoriesController.this.getPresenter().loadFromCache(CategoriesController.this.getContext());
                    CategoriesController.this.getPresenter().setLoading(false);
                    CategoriesController.this.getPresenter().reload();
                }
            }
        });
        snackbar.setActionTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        // Kept so that onDetach can dismiss an indefinite snackbar, which would otherwise stay on
        // screen.
        this.snackbar = snackbar;
        snackbar.show();
    }

    protected void onAttach(View view) {
        super.onAttach(view);
        // A covered screen keeps its view, and onDetach nulled the list: bind the fields again.
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDetach. It comes after binding, so onEvent never runs
        // while recyclerView is null from a detach.
        EventBus.getDefault().register(this);
        this.timers = new ArrayList<>();
        isOnline();
        this.swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The session cache is emptied before loadFromCache runs, so after a pull-to-refresh
            // the presenter's cache map is empty and no coupon blinks for being cached.
            SessionUtils.getInstance(getContext()).getCachedCoupons().clear();
            if (getPresenter().getCoupons() != null) {
                getPresenter().getCoupons().clear();
                getPresenter().loadFromCache(getContext());
                getPresenter().setLoading(false);
                getPresenter().reload();
                // The list was cleared in place, so the adapter is told at once instead of holding
                // positions beyond the new size until the fetch returns.
                if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
                    this.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void onDetach(View view) {
        EventBus.getDefault().unregister(this);
        if (this.snackbar != null) {
            this.snackbar.dismiss();
        }
        for (CountDownTimer timer : this.timers) {
            timer.cancel();
        }
        this.recyclerView = null;
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(CouponsChangedEvent event) {
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void onNewViewStateInstance() {
        // Runs only for a fresh view state: it fills the cache map and then fetches, and the
        // response reaches showCoupons through mergeCoupons.
        getPresenter().loadFromCache(getContext());
        getPresenter().setLoading(false);
        getPresenter().reload();
    }

    protected void onSaveViewState(View view, Bundle outState) {
        // Persists the session cache before Mosby writes the view state into the Bundle.
        SessionUtils.getInstance(getContext()).save();
        super.onSaveViewState(view, outState);
    }

    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When instanceStateRetained is false, the presenter is rebuilt: the cache is reloaded,
        // and the view state's saved list replaces the presenter's. mergeCoupons then puts cached
        // coupons first and, while a view is attached, redraws, and the saved position is scrolled
        // to afterwards.
        if (!instanceStateRetained && getPresenter().getCoupons() != null) {
            SessionUtils.getInstance(getContext()).save();
            getPresenter().setLoading(true);
            getPresenter().loadFromCache(getContext());
            getPresenter().setCoupons(getViewState().getCoupons());
            getPresenter().mergeCoupons();
            if (this.recyclerView != null) {
                this.recyclerView.scrollToPosition(getViewState().getCategoryPosition());
            }
        }
    }

    public void showCoupons() {
        if (getPresenter().getItemCount().intValue() == 0) {
            showEmptyState();
        } else if (this.recyclerView != null) {
            if (this.viewSwitcher.getCurrentView() != this.recyclerView) {
                this.viewSwitcher.showNext();
            }
            getPresenter().loadFromCache(getContext());
            // Hands the current list to the view state so that it can be saved and given back on
            // restore.
            getViewState().setCoupons(getPresenter().getCoupons());
            // Each call installs a new adapter and a new two-column vertical layout manager.
            this.recyclerView.setAdapter(new CouponAdapter(getPresenter(), getActivity()));
            StaggeredGridLayoutManager sgrl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(sgrl);
            // Recycled CouponView holders get cancelAnimations before reuse; other holder types
            // are ignored.
            this.recyclerView.setRecyclerListener(holder -> {
                if (holder instanceof CouponView) {
                    ((CouponView) holder).cancelAnimations(getActivity());
                }
            });
        }
    }

    public CouponsPresenter createPresenter() {
        List<Coupon> coupons = new ArrayList<>();
        // Starts with an empty list and an empty cache map; loadFromCache fills the map and the
        // fetch fills the list.
        return new CouponsPresenter(coupons, this.categoryId, ApiClient.createService(ApiService.class), new HashMap<>());
    }

    public CategoryCouponsViewState createViewState() {
        return new CategoryCouponsViewState();
    }

    /**
     * True shows the progress bar and false hides it, whatever the parameter name suggests.
     */
    public void setLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
    }
}
