/*
 * Row operations a route presenter calls on a holder: icon background, click actions, distance,
 * and duration and length given as strings.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import mobi.telvonia.demo.controllers.base.base_list.BaseListView;

public interface RouteView extends BaseListView {

    void setIconsBackground(int color);

    void configureActions(int routeId, int itemType);

    void setDistance(Float distance);

    void setDuration(String duration);

    void setLength(String length);
}
