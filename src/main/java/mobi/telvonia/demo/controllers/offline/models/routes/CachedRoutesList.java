package mobi.telvonia.demo.controllers.offline.models.routes;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.offline.models.Category;

/**
 * The routes list kept in Realm by the offline download: every route group (a Category under its
 * parent group, id_parent) and every route (in its group, groupId). The routes list falls back to
 * it, one group at a time, when the server can't be reached.
 */
public class CachedRoutesList extends RealmObject {

    private RealmList<Category> groups;
    private RealmList<OfflineRoute> routes;

    public RealmList<Category> getGroups() {
        return groups;
    }

    public RealmList<OfflineRoute> getRoutes() {
        return routes;
    }
}
