package mobi.telvonia.demo.controllers.offline.models.guide;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.planner.model.RoutePoint;

/**
 * One stop of the offline guide, with its route points.
 */
public class Stop extends RealmObject {

    private RealmList<RoutePoint> routePoints;

    public RealmList<RoutePoint> getRoutePoints() {
        return routePoints;
    }
}
