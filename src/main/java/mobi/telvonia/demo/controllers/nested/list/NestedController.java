/*
 * Shows the list screen of one tour as a Conductor controller with a Mosby presenter and view
 * state. createPresenter hands the presenter the tour id and an API service; a fresh view state
 * triggers fetchExhibits, whose answer returns through the NestedView calls such as showExhibits,
 * showEmptyState and hideRefresh. showExhibits copies the presenter's content into the view state,
 * so a restored instance pushes that content back into the presenter instead of fetching again.
 * setTourId must be called before the controller is attached, because onAttach compares tourId
 * with 0 and createPresenter passes it on.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.TextSizeChangedEvent;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.model.NestedViewState;
import mobi.telvonia.demo.controllers.nested.list.recyclerview.NestedAdapter;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NestedController extends MvpViewStateController<NestedView, NestedPresenter, NestedViewState> implements NestedView {
    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.listView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.activity_main)
    protected ConstraintLayout container;
    @BindView(R.id.back_arrow)
    protected SVGImageView icBack;
    @BindView(R.id.header_layout)
    protected ConstraintLayout header;
    @BindView(R.id.count)
    protected TextView exhibitsCount;
    @BindView(R.id.title)
    protected TextView tourTitle;

    @BindView(R.id.divider)
    protected View divider;

    /**
     * Title set through withTitle, saved with the instance state and written to the title view on
     * each attach when it is not null.
     */
    private String initialTitle;

    /**
     * Id of the listed tour; 0 hides the header. It is unboxed in onAttach and
     * onSaveInstanceState, so it must be set before either runs.
     */
    private Integer tourId;

    /**
     * Last no-internet snackbar shown; kept so onDetach can dismiss it, since it never times out
     * on its own.
     */
    private Snackbar snackbar;

    /**
     * Releases the bound views when the view is destroyed, so a controller kept without its view
     * (covered during a configuration change) holds none of the old screen.
     */
    private Unbinder unbinder;

    /**
     * The retry action fetches again only when isNetworkAvailable finds a connection; if there is
     * still none, that check shows a fresh snackbar and overwrites this field.
     */
    private void showNoInternetSnackbar() {
        snackbar = Snackbar.make(container, this.getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(this.getActivity().getString(R.string.no_internet_connection_retry_btn),
                view -> {
                    if (isNetworkAvailable()) {
                        getPresenter().fetchExhibits();
                    }
                });
        snackbar.setActionTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        snackbar.show();
    }

    /**
     * Returns this so the call can be chained with withTitle when the controller is built.
     */
    public NestedController setTourId(Integer tourId) {
        this.tourId = tourId;
        return this;
    }

    @Override
    public void hideProgressBar() {
        // An answer can arrive after the views are released.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same guard as hideProgressBar: the response callback can still call this after onDestroyView
     * has cleared the bound views.
     */
    @Override
    public void hideRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stores the first visible row so a restored view state can scroll back to it; the cast relies
     * on the LinearLayoutManager installed in showExhibits.
     */
    @Override
    public void saveScrollPosition() {
        if (recyclerView != null) {
            getViewState().setPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    /**
     * The switcher holds the list and the empty view. It advances only while the list is showing,
     * so repeated calls leave the empty view in place.
     */
    @Override
    public void showEmptyState() {
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    /**
     * Returns the activity, which the presenter uses to read the session token and the callback
     * uses for string resources.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Besides returning the result, shows the no-internet snackbar when there is no active network
     * or it is neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            showNoInternetSnackbar();
            return false;
        }
        return true;
    }


    /**
     * Registers for text size events, undone in onDetach, then themes the header and installs the
     * pull-to-refresh handler. The network check here is called only for its snackbar; its result
     * is ignored.
     */
    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);

        if (tourId == 0) {
            header.setVisibility(View.GONE);
        }
        isNetworkAvailable();
        AppInfo app = ThisApplication.getInstance().getAppInfo();
        ThemeUtils.setIcon(getApplicationContext(), icBack, AppInfo.getIcon(IconIds.i_arrow_left), app.getIconColor());
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, tourTitle, exhibitsCount);
        ThemeUtils.applyTextColor(getContext(), tourTitle, exhibitsCount);

        if (initialTitle != null) {
            tourTitle.setText(initialTitle);
        }

        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor));
        // Pull-to-refresh clears the presenter's category and item lists in place and refetches.
        // The guard lets a refresh before any data loaded pass without clearing. The adapter is
        // notified after the request is queued, not when its answer arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getPresenter().getExhibitData() != null
                    && getPresenter().getExhibitData().getCategories() != null
                    && getPresenter().getExhibitData().getItems() != null) {
                getPresenter().getExhibitData().getCategories().clear();
                getPresenter().getExhibitData().getItems().clear();
            }
            getPresenter().setLoading(false);
            getPresenter().fetchExhibits();
            if (recyclerView != null) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Bound to the layout that wraps the back arrow, not to the arrow icon itself.
     */
    @OnClick(R.id.back_arrow_linear)
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Inflates the list layout and binds every annotated view. The Unbinder is kept so
     * onDestroyView can clear the fields again.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exhibits, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        unbinder.unbind();
    }

    /**
     * The tour and its title go with the saved state, so a list rebuilt from it alone (after
     * Android ended the app in the background) loads the same tour.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putInt unboxes tourId, so the save fails if no tour id was set.
        outState.putInt("tourId", tourId);
        outState.putString("title", initialTitle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, and 0 makes onAttach hide the header.
        tourId = savedInstanceState.getInt("tourId");
        initialTitle = savedInstanceState.getString("title");
    }

    /**
     * Dismisses the indefinite snackbar and unregisters before detaching, so no text size event
     * reaches the controller while it has no view on screen.
     */
    @Override
    protected void onDetach(View view) {
        if (snackbar != null)
            snackbar.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    /**
     * Called by EventBus only while registered, that is between onAttach and onDetach. It rescales
     * the title and count and redraws the list.
     */
    @Subscribe
    public void onEvent(TextSizeChangedEvent event) {
        Log.d("NestedController", "onEvent: ");
        ThemeUtils.setTextScale(getApplicationContext(), 1.0f, tourTitle, exhibitsCount);
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Called when there is no view state to restore, so the content is fetched from the API.
     */
    @Override
    public void onNewViewStateInstance() {
        getPresenter().setLoading(false);
        getPresenter().fetchExhibits();
    }

    /**
     * Called when a view state exists to restore.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Only a non-retained instance pushes the saved content back into the presenter and
        // restores the scroll position. A retained instance still holds its content, which its
        // new view (after a rotation) shows.
        if (!instanceStateRetained) {
            getPresenter().setLoading(true);
            getPresenter().setExhibitData(getViewState().getContent());
            getPresenter().refreshView();
            if (getViewState().getPosition() != null) {
                recyclerView.scrollToPosition(getViewState().getPosition());
            }
        } else {
            getPresenter().refreshView();
        }
    }

    public NestedController withTitle(String name) {
        this.initialTitle = name;
        return this;
    }

    /**
     * Runs on the UI thread because the presenter calls it from a request callback. A zero count
     * shows the empty view. Otherwise it switches to the list, stores the content for later
     * restore, and installs a new adapter and layout manager on every call.
     */
    @Override
    public void showExhibits() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPresenter().getExhibitCount() == 0) {
                    showEmptyState();
                } else {
                    if (recyclerView != null) {
                        if (viewSwitcher.getCurrentView() != recyclerView) {
                            viewSwitcher.showNext();
                        }
                        getViewState().setContent(getPresenter().getExhibitData());
                        recyclerView.setAdapter(new NestedAdapter(getPresenter(), getActivity()));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        // The count shown is categories plus items, the sum that getExhibitCount
                        // returns.
                        exhibitsCount.setText(Integer.toString(getPresenter().getExhibitCount()));
                    }
                }
            }
        });
    }

    /**
     * tourId is read once here, so the presenter keeps the id that was set at the time it was
     * created.
     */
    @Override
    public NestedPresenter createPresenter() {
        return new NestedPresenter(tourId, ApiClient.createService(ApiService.class));
    }

    @Override
    public NestedViewState createViewState() {
        return new NestedViewState();
    }

    /**
     * Posts the toast to the UI thread, as showExhibits does, so callers do not need to be on it.
     */
    @Override
    public void showMessage(String s) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
