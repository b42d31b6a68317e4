/*
 * Collects the seven SchemaItem fields through chained setters, each returning the same builder.
 * build passes them to SchemaItem's package-private constructor. fromModules runs one fresh
 * builder per Module, and fields left unset stay 0 for id and type and null for the strings.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.model;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.start_section.data.model.Module;

public class SchemaItemBuilder {

    private int id;
    private int type;
    private String name;
    private String value;
    private String url;
    private String extras;
    private String icon;

    /**
     * The items of the app's modules, in their order.
     */
    public static List<SchemaItem> fromModules(List<Module> modules) {
        List<SchemaItem> items = new ArrayList<>();
        // A null module list gives an empty, modifiable list, so callers such as
        // BaseLayoutController never receive null.
        if (modules != null) {
            for (Module module : modules) {
                // A new builder for each module keeps values from carrying over. A null entry in
                // the list throws here.
                items.add(new SchemaItemBuilder().id(module.getId()).type(module.getType()).name(module.getName())
                        .value(module.getValue()).url(module.getUrl()).extras(module.getExtras())
                        .icon(module.getIcon()).build());
            }
        }
        return items;
    }

    public SchemaItemBuilder id(int id) {
        this.id = id;
        return this;
    }

    public SchemaItemBuilder type(int type) {
        this.type = type;
        return this;
    }

    public SchemaItemBuilder name(String name) {
        this.name = name;
        return this;
    }

    public SchemaItemBuilder value(String value) {
        this.value = value;
        return this;
    }

    public SchemaItemBuilder url(String url) {
        this.url = url;
        return this;
    }

    public SchemaItemBuilder extras(String extras) {
        this.extras = extras;
        return this;
    }

    public SchemaItemBuilder icon(String icon) {
        this.icon = icon;
        return this;
    }

    public SchemaItem build() {
        // Each call makes a new SchemaItem from the current values, so build can be called more
        // than once.
        return new SchemaItem(id, type, name, value, url, extras, icon);
    }
}
