package mobi.telvonia.demo.controllers.route.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The routes list screen as its presenter and request callback drive it.
 */
public interface RouteListView extends MvpView {

    Context getContext();

    void showError(String message);

    void hideProgress();

    void hideRefresh();

    void showRecyclerView();

    void showRoutes();

    void saveScrollPosition();
}
