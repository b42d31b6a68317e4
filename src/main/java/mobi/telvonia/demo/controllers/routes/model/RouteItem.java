package mobi.telvonia.demo.controllers.routes.model;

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
