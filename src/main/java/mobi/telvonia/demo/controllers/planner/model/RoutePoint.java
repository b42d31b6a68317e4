package mobi.telvonia.demo.controllers.planner.model;

import io.realm.RealmObject;

/**
 * One waypoint of a route. exhibitId is 0 when the point has no exhibit; radius is in metres and
 * distance is the distance along the route.
 */
public class RoutePoint extends RealmObject {

    private Coordinates location;
    private Integer radius;
    private String description;
    private String audioUrl;
    private String image;
    private String media;
    private int exhibitId;
    private Double distance;

    public Coordinates getLocation() {
        return location;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getImage() {
        return image;
    }

    public String getMedia() {
        return media;
    }

    public int getExhibitId() {
        return exhibitId;
    }

    public Double getDistance() {
        return distance;
    }
}
