package mobi.telvonia.demo.controllers.routes.model;

import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;
import mobi.telvonia.demo.controllers.planner.model.Coordinates;

/**
 * One route row of the routes list. duration (minutes) and length (kilometres) come as numeric
 * strings; startPoint is where the distance to the user is measured from.
 */
public class RouteItem {

    private Integer id;
    private String title;
    private String description;
    private String image;
    private String duration;
    private String length;
    private Coordinates startPoint;

    public RouteItem() {
    }

    /**
     * A route stored by the offline download; it starts at its first point.
     */
    public RouteItem(OfflineRoute route) {
        id = route.getId();
        title = route.getName();
        description = route.getDescription();
        image = route.getImageUrl();
        duration = route.getDuration() != null ? String.valueOf(route.getDuration()) : null;
        length = route.getLength() != null ? String.valueOf(route.getLength()) : null;
        startPoint = route.getPoints() != null && !route.getPoints().isEmpty() ? route.getPoints().get(0).getLocation() : null;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDuration() {
        return duration;
    }

    public String getLength() {
        return length;
    }

    public Coordinates getStartPoint() {
        return startPoint;
    }
}
