package mobi.telvonia.demo.controllers.offline.models.groups;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.offline.models.Category;

/**
 * One section of offline content: its categories and its entries.
 */
public class ItemGroup extends RealmObject {

    private RealmList<Category> categories;
    private RealmList<ItemEntry> entries;

    public RealmList<Category> getCategories() {
        return categories;
    }

    public RealmList<ItemEntry> getEntries() {
        return entries;
    }
}
