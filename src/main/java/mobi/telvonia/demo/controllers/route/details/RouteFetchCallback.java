/*
 * Handles the route-details reply: on success it adds the route's image as a media entry and shows
 * the details, on any other status it shows an error message, and on a failed call it falls back
 * to the offline copy.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class RouteFetchCallback implements Callback<Route> {

	final RouteDetailsPresenter presenter;
	final RouteDetailsView view;

	RouteFetchCallback(RouteDetailsPresenter presenter, RouteDetailsView view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public void onResponse(Call<Route> call, Response<Route> response) {
		// The body is stored before the status check, so item is replaced even when an error
		// message follows.
		presenter.item = response.body();
		if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {

				MediaItem m = new MediaItem();
				// The added entry has an empty title and the route's image URL, so showMedia
				// includes the main image; getMedia must not be null.
				m.setTitle("");
				m.setUrl(presenter.item.getImageUrl());
				presenter.item.getMedia().add(m);
				presenter.showDetails();

		} else {
			presenter.runIfViewAttached(v -> v.showMessage(v.getContext().getString(R.string.api_teapot_response)));
		}
	}

	@Override
	public void onFailure(Call<Route> call, Throwable t) {
		Log.e("Error", "failure");
		// The offline fallback shows details only if a route with this id is stored in Realm.
		presenter.loadRouteFromDatabase();
	}
}
