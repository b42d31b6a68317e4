/*
 * Handles the guide request. After a 200 status accepted by SessionUtils.checkResponse, it
 * replaces the stored Guide in owner's Realm, passes it to owner.processGuide, then walks every
 * route point of every stop to start image downloads, gather media and collect coordinates. Each
 * image or media entry found raises owner.totalItems and reports progress at once. Media go to
 * owner.downloadAttachments in one batch, and map tiles for the collected coordinates are
 * requested only if the storage and location permissions are granted. Other statuses and failed
 * calls show the api_teapot_response toast.
 */
package mobi.telvonia.demo.controllers.offline;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.models.guide.Guide;
import mobi.telvonia.demo.controllers.offline.models.guide.Stop;
import mobi.telvonia.demo.controllers.planner.model.RoutePoint;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class ItemDetailCallback implements Callback<Guide> {

    final OfflinePresenter owner;

    final SettingsView listener;

    ItemDetailCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Guide> call, Response<Guide> response) {

        final Guide guide = response.body();

        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), listener.getContext())) {

            owner.realm.beginTransaction();
            owner.realm.where(Guide.class).findAll().deleteAllFromRealm();
            owner.realm.insert(guide);
            owner.realm.commitTransaction();

            owner.processGuide(guide);

            final ArrayList<GeoPoint> coordinates = new ArrayList<>();
            final List<MediaItem> mediaItemList = new ArrayList<>();

            // guide.getStops() and each stop's getRoutePoints() are iterated without null checks,
            // so both must be non-null here.
            for (Stop stop : guide.getStops()) {
                for (RoutePoint routePoint : stop.getRoutePoints()) {

                    GeoPoint coordinate = new GeoPoint(routePoint.getLocation().getLatitude(), routePoint.getLocation().getLongitude());

                    if (routePoint.getImage() != null) {
                        // totalItems is raised before the download starts, so the shown total
                        // grows while route points are still being scanned.
                        owner.totalItems++;
                        listener.updateProgress(owner.completedItems, owner.totalItems);

                        owner.downloadItemImage(routePoint.getImage());
                    }

                    if (routePoint.getMedia() != null && !routePoint.getMedia().isEmpty()) {
                        owner.totalItems++;
                        listener.updateProgress(owner.completedItems, owner.totalItems);

                        // Media are collected here and handed to downloadAttachments in one call after
                        // the loop.
                        mediaItemList.add(new MediaItem(routePoint.getMedia()));
                    }

                    // Every route point adds its coordinate, whether or not it has an image or
                    // media.
                    coordinates.add(coordinate);
                }
            }

            owner.downloadAttachments(mediaItemList);

            // The context is cast to MainActivity, so listener must be backed by that activity; an
            // error from the permission request is ignored.
            new RxPermissions((MainActivity) listener.getContext())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {

                        if (granted) {
                            owner.downloadMapTiles(coordinates);
                        }

                    }, throwable -> { });

        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    @Override
    public void onFailure(Call<Guide> call, Throwable t) {
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
