package mobi.telvonia.demo.controllers.route.list;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.routes.model.RoutesListModel;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Handles the routes request. Network failures fall back to the local cache, but bad responses
 * only show an error.
 */
class RoutesListCallback implements Callback<RoutesListModel> {
  final RoutesListPresenter presenter;
  final RouteListView view;

  RoutesListCallback(RoutesListPresenter presenter, RouteListView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onResponse(Call<RoutesListModel> call, Response<RoutesListModel> response) {
    // Succeeds only on 200 when SessionUtils.checkResponse also accepts it. Anything else shows
    // the error and never reads the cache.
    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
      presenter.model = response.body();
      presenter.items = presenter.model.getRoutes();
      presenter.showItems();
    } else {
      view.showError(view.getContext().getString(R.string.api_teapot_response));
      view.hideProgress();
    }
  }

  @Override
  public void onFailure(Call<RoutesListModel> call, Throwable t) {
    // Fall back to the routes stored locally
    presenter.loadFromDatabase();
  }
}
