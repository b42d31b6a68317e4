package mobi.telvonia.demo.controllers.garbagecollection.model;

/**
 * A garbage-collection region (a notification tag). The id is a numeric string; group names the
 * heading the region is listed under.
 */
public class Region {

    private String id;
    private String name;
    private String group;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }
}
