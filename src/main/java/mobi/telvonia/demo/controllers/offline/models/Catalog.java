package mobi.telvonia.demo.controllers.offline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmList;

/**
 * Holds one catalog's category and item lists. Both lists stay null until they are assigned.
 */
public class Catalog extends RealmObject {

    @Expose
    @SerializedName("categories")
    private RealmList<Category> categories;

    @Expose
    @SerializedName("items")
    private RealmList<Item> items;

    public RealmList<Category> getCategories() {
        return categories;
    }

    public RealmList<Item> getItems() {
        return items;
    }
}
