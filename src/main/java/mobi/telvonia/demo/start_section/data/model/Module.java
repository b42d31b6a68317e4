package mobi.telvonia.demo.start_section.data.model;

/**
 * One module of the app from app/info: its type says which screen serves it, value and url
 * carry that screen's parameter (a category id, a web address).
 */
public class Module {

    private int id;
    private int type;
    private String name;
    private String icon;
    private String value;
    private String url;
    private String extras;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public String getExtras() {
        return extras;
    }
}
