/*
 * Supplies the routes list data: loadRoutes asks the server, and its RoutesListCallback either
 * stores the model and items or falls back to loadFromDatabase before the view is told to draw.
 * The model holds content entries and routes, which the adapter sees as one flat list with the
 * entries first. The latest device location, pushed in by the controller, lets each route row show
 * its distance. Every view call goes through ifViewAttached, so a detached view receives no
 * updates.
 */
package mobi.telvonia.demo.controllers.route.list;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_list.BaseListPresenter;
import mobi.telvonia.demo.controllers.nested.list.model.ContentEntry;
import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;
import mobi.telvonia.demo.controllers.routes.model.RouteItem;
import mobi.telvonia.demo.controllers.routes.model.RoutesListModel;
import mobi.telvonia.demo.controllers.route.list.recyclerview.RouteView;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;
import app.api.ApiService;

public class RoutesListPresenter extends BaseListPresenter<RouteListView, RouteItem, RouteView> {

    /**
     * Null until the controller reports a fix; until then route rows get no distance.
     */
    private Location currentLocation;
    /**
     * Package-visible so RoutesListCallback can store the server response here; null before the
     * first successful load.
     */
    RoutesListModel model;
    private Integer routeId;

    public RoutesListPresenter(List<RouteItem> items, ApiService apiService, Integer routeId) {
        super(items, apiService);
        this.routeId = routeId;
    }

    // Loads the routes list cached in the local database
    final void loadFromDatabase(){
        // Only the first cached list is read, and nothing happens once the view is detached.
        ifViewAttached(view -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            CachedRoutesList routesListModel = realm.where(CachedRoutesList.class).findFirst();
            if (routesListModel != null) {
                // copyFromRealm gives an unmanaged object, so the model built from it stays
                // readable after realm.close() below.
                CachedRoutesList initializedRoutesListModel = realm.copyFromRealm(routesListModel);
                RoutesListModel model = new RoutesListModel(initializedRoutesListModel,routeId);
                // Missing lists become empty ones because getItemCount and bindItemView call
                // size() on both without checks.
                if(model.getContentEntries()==null){
                    model.setContentEntries(new ArrayList<>());
                }
                if(model.getRoutes()==null){
                    model.setRoutes(new ArrayList<>());
                }
                items = model.getRoutes();
                this.model = model;
                RoutesListPresenter.this.showItems();
            } else {
                // No cache at all: the progress is hidden, the switcher is flipped and an error
                // toast is shown.
                view.hideProgress();
                view.showRecyclerView();
                view.showError(view.getContext().getString(R.string.api_teapot_response));
            }
            // The transaction is committed and the realm closed on both branches, and both
            // indicators are hidden either way.
            realm.commitTransaction();
            realm.close();
            view.hideRefresh();
            view.hideProgress();
        });
    }


    public Location getLocation() {
        return currentLocation;
    }

    public int getItemCount() {
        // Counts both kinds of rows, for example 2 content entries and 3 routes give 5.
        return getModel().getContentEntries().size() + getModel().getRoutes().size();
    }

    public RoutesListModel getModel() {
        return model;
    }

    public void loadRoutes() {
        ifViewAttached(view -> {
            // Empties the list shared with the adapter before the request goes out; the refresh
            // spinner is hidden at once rather than on completion.
            items.clear();
            view.hideRefresh();
            JsonObject params = new JsonObject();
            // The request body is a JSON object holding the route id, the session token and the
            // app language.
            params.add("id", new Gson().toJsonTree(routeId));
            params.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            apiService.getRoutes(params).enqueue(new RoutesListCallback(RoutesListPresenter.this, view));
        });
    }

    // Content entries come first, the routes follow them; the second argument, itemType, marks the item kind
    @Override
    public void bindItemView(int position, RouteView holder) {
        // With 2 content entries, positions 0 and 1 are entries and position 4 maps to items[2].
        if (position < getModel().getContentEntries().size()) {
            ContentEntry contentEntry = getModel().getContentEntries().get(position);
            holder.setTitle(contentEntry.getTitle());
            holder.setImage(AppInfo.buildImageUrl(contentEntry.getImage()));
            holder.configureActions(contentEntry.getId(), 0);
        } else {
            RouteItem item = items.get(position - getModel().getContentEntries().size());
            holder.setDescription(item.getDescription());
            holder.setDuration(item.getDuration());
            holder.setLength(item.getLength());
            holder.setTitle(item.getTitle());
            holder.setImage(AppInfo.buildImageUrl(item.getImage()));
            // Distance is shown only when both the device location and the route's start point are
            // known; distanceTo gives metres, so 2500 m shows as 2.5.
            if (currentLocation != null && item.getStartPoint() != null) {
                Location routeLocation = new Location(LocationManager.GPS_PROVIDER);
                routeLocation.setLongitude(item.getStartPoint().getLongitude());
                routeLocation.setLatitude(item.getStartPoint().getLatitude());
                // distance in kilometres
                holder.setDistance(routeLocation.distanceTo(currentLocation) / 1000);
            }
            holder.configureActions(item.getId(), 1);
        }
    }

    public void setLocation(Location location) {
        // Only stores the fix; rows pick it up the next time they are bound.
        currentLocation = location;
    }

    @Override
    public void showItems() {
        ifViewAttached(view -> {
            // Both loading indicators are hidden before the controller draws the list.
            view.hideProgress();
            view.hideRefresh();
            view.showRoutes();
        });
    }

    /**
     * Called as each row is bound: the list's scroll position goes into the view state.
     */
    public void onActionsConfigured() {
        ifViewAttached(RouteListView::saveScrollPosition);
    }
}
