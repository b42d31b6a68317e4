package mobi.telvonia.demo.controllers.routes.model;

import java.util.List;

import mobi.telvonia.demo.controllers.nested.list.model.ContentEntry;

/**
 * Answer of route/list: content entries (sub-lists) shown before the routes.
 */
public class RoutesListModel {

    private List<RouteItem> routes;
    private List<ContentEntry> contentEntries;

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
