package mobi.telvonia.demo.controllers.dashboard.layout_schemas.model;

/**
 * One module as the home screen and the side menu show it: its name, icon and image, and what
 * opens it (type, value, url, extras).
 */
public class SchemaItem {

    private final int id;
    private final int type;
    private final String name;
    private final String value;
    private final String url;
    private final String extras;
    private final String icon;

    SchemaItem(int id, int type, String name, String value, String url, String extras, String icon) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.value = value;
        this.url = url;
        this.extras = extras;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The module's image.
     */
    public String getUrl() {
        return url;
    }

    public String getExtras() {
        return extras;
    }

    /**
     * The path of the module's svg icon.
     */
    public String getIcon() {
        return icon;
    }
}
