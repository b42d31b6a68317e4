package mobi.telvonia.demo.controllers.route.list;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.routes.model.RoutesListModel;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Handles the routes request. Network failures fall back to the local cache, but bad responses
 * only show an error.
 */
class RoutesListCallback implements d_2<RoutesListModel> {
  final RoutesListPresenter presenter;
  final RouteListView view;

  RoutesListCallback(RoutesListPresenter presenter, RouteListView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void a(b<RoutesListModel> call, r<RoutesListModel> response) {
    // Succeeds only on 200 when SessionUtils.isResponseValid also accepts it. Anything else shows
    // the error and never reads the cache.
    if (response.b() == 200 && SessionUtils.isResponseValid(response.b(), view.getContext())) {
      presenter.model = response.a();
      presenter.items = presenter.model.getRoutes();
      presenter.showItems();
    } else {
      view.showError(view.getContext().getString(R.string.api_teapot_response));
    }
  }

  @Override
  public void a(b<RoutesListModel> call, Throwable t) {
    // Fall back to the routes stored locally
    presenter.loadFromDatabase();
  }
}
