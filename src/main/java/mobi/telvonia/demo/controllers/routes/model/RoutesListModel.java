/*
 * Builds the data for one level of the routes list. It is filled either through the setters, from
 * the route/list answer, or from the stored offline list, where a group id picks the groups and
 * routes directly under it. Content entries and routes stay in two separate lists, and the getters
 * hand them out as they are.
 */
package mobi.telvonia.demo.controllers.routes.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mobi.telvonia.demo.controllers.nested.list.model.ContentEntry;
import mobi.telvonia.demo.controllers.offline.models.Category;
import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;
import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;

/**
 * Answer of route/list: content entries (sub-lists) shown before the routes.
 */
public class RoutesListModel {

    private List<RouteItem> routes;
    private List<ContentEntry> contentEntries;

    public RoutesListModel() {
    }

    /**
     * One group of the stored routes list: the groups under it, then its routes.
     */
    public RoutesListModel(CachedRoutesList cached, Integer groupId) {
        // Objects.equals lets a null groupId match groups and routes whose parent or group id is
        // null. A missing groups or routes list in the cache still leaves an empty list here, not
        // null.
        contentEntries = new ArrayList<>();
        if (cached.getGroups() != null) {
            for (Category group : cached.getGroups()) {
                if (Objects.equals(group.getParentId(), groupId)) {
                    contentEntries.add(new ContentEntry(group));
                }
            }
        }
        routes = new ArrayList<>();
        if (cached.getRoutes() != null) {
            for (OfflineRoute route : cached.getRoutes()) {
                if (Objects.equals(route.getGroupId(), groupId)) {
                    routes.add(new RouteItem(route));
                }
            }
        }
    }

    public List<RouteItem> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RouteItem> routes) {
        this.routes = routes;
    }

    public List<ContentEntry> getContentEntries() {
        return contentEntries;
    }

    public void setContentEntries(List<ContentEntry> contentEntries) {
        this.contentEntries = contentEntries;
    }
}
