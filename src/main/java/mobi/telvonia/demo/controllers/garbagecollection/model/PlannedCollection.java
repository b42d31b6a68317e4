package mobi.telvonia.demo.controllers.garbagecollection.model;

/**
 * One entry of notification/garbage/planned/list: a day ("yyyy-MM-dd") on which a region's
 * waste of the given type is collected.
 */
public class PlannedCollection {

    private String date;
    private String type;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
