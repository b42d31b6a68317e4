package mobi.telvonia.demo.controllers.offline.models.guide;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;

/**
 * The offline route list (offline/route/list): its stops, stored in Realm for offline use, and the
 * routes list (groups and routes) that the sync keeps apart as the routes screens' fallback.
 */
public class Guide extends RealmObject {

    private RealmList<Stop> stops;

    @Ignore
    private CachedRoutesList routesList;

    public RealmList<Stop> getStops() {
        return stops;
    }

    public CachedRoutesList getRoutesList() {
        return routesList;
    }
}
