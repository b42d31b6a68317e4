/*
 * Loads a route for the details screen and pushes its fields to the attached RouteDetailsView in
 * showDetails. The route comes from the API through loadDetails and RouteFetchCallback, or from
 * the offline Realm copy when the request fails. Both load paths set the inherited item field
 * before showDetails reads it. The presenter also keeps the last location the view reports.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ApiService;
import core.app.base.utils.storage.FileStorage;

import io.realm.Realm;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.SessionUtils;

public class RouteDetailsPresenter extends BaseDetailsPresenter<RouteDetailsView, Route> {

	private Location lastLocation = null;

	public RouteDetailsPresenter(ApiService service, Integer id) {
		super(service, id);
	}

	/**
	 * Runs only while a view is attached. It takes the stored OfflineRoute with the requested id
	 * and wraps a detached copy with that itemId. The copy lets the Route outlive the
	 * closed Realm.
	 */
	final void loadRouteFromDatabase() {
		ifViewAttached(v -> {
			Realm r = Realm.getDefaultInstance();
			// The read runs in a transaction that is committed and closed whether or not a route
			// is found; if none is found, nothing is shown.
			r.beginTransaction();
			OfflineRoute o = r.where(OfflineRoute.class).equalTo("id", itemId).findFirst();
			if (o != null) {
				OfflineRoute o1 = r.copyFromRealm(o);
				item = new Route(o1, itemId);
				showDetails();
			}
			r.commitTransaction();
			r.close();
		});
	}

	@Override
	public void showDetails() {
		ifViewAttached(v -> {
			// getAudioUrl and getYoutubeUrl must not be null because isEmpty is called on them; an
			// empty value leaves that button hidden.
			if (!item.getAudioUrl().isEmpty()) {
				ConnectivityManager cm = (ConnectivityManager)
						v.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// Online, the audio plays from the full URL. Offline, it plays a local file in the
				// Movies folder named after the text past the last '/': "media/tour/intro.mp3"
				// gives "intro.mp3", and a value with no '/' is used whole, since -1 + 1 is 0.
				if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
					v.showAudio(AppInfo.buildImageUrl(item.getAudioUrl()));
				} else {
					v.showAudio(FileStorage.getInstance().getFile((item.getAudioUrl()).substring(item.getAudioUrl().lastIndexOf('/') + 1), FileStorage.Folder.Movies).getAbsolutePath());
				}
			}
			if (!item.getYoutubeUrl().isEmpty()) {
				v.showYoutube(item.getYoutubeUrl());
			}
			v.setDescription(item.getDescription());
			v.setTitle(item.getName());
			v.showMedia(item.getMedia());
			v.showLength(item.getLength());
			v.setIconsBackground(item.getColor());
			// showDuration writes the length (km) beside the distance icon; showTime the minutes.
			v.showDuration(item.getLength());
			v.showTime(item.getDuration());
			v.setupStartButton();
		});
	}

	@Override
	public void loadDetails() {
		// The request body is filled and sent only while a view is attached; otherwise nothing is
		// sent.
		JsonObject json = new JsonObject();

		ifViewAttached(v -> {
			json.add("token", new Gson().toJsonTree(
					SessionUtils.getInstance(v.getContext())
							.getToken(v.getContext())));
			json.add("id", new Gson().toJsonTree(itemId));
			json.add("lang", new Gson().toJsonTree(
					ThisApplication.getInstance()
					.getSettings()
					.getLanguage()));
			// The request is asynchronous, and RouteFetchCallback receives the attached view to
			// use for the reply.
			apiService.getRouteInfo(json).enqueue(new RouteFetchCallback(this, v));
		});
	}

	public void setLastLocation(Location lastLocation){
		this.lastLocation = lastLocation;
	}
}
