package mobi.telvonia.demo.controllers.planner.model;

import io.realm.RealmObject;

/**
 * A point on the map, as the server sends it inside route and quest points.
 */
public class Coordinates extends RealmObject {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
