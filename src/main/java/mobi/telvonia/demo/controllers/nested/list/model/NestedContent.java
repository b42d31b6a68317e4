/*
 * Builds one level of a nested list from a whole catalog: the categories and items whose parent is
 * the given id and whose language equals the language in the app settings. Matches keep catalog
 * order and stay in two separate lists, categories and items, which Gson writes under those keys.
 * The lists are filled only in the constructor; the setters replace them wholesale.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Category;
import mobi.telvonia.demo.controllers.offline.models.Item;

public class NestedContent {

    @Expose
    @SerializedName("categories")
    private List<CategoryEntry> categories = null;
    @Expose
    @SerializedName("items")
    private List<MediaEntry> items = null;

    /**
     * The check is category.getParentId().equals(id), so a null id matches nothing, while a
     * category or item with a null parent id throws a NullPointerException.
     */
    public NestedContent(Catalog catalog, Integer id) {
        this.categories = new ArrayList<>();
        this.items = new ArrayList<>();

        for (Category category : catalog.getCategories()) {
            // Both tests must pass. For example, with id 5 and language setting "en", a category
            // with parent 5 and language "de" is skipped. The language setting is read again for
            // every entry.
            if (category.getParentId().equals(id) && category.getLanguage().equals(ThisApplication.getInstance().getSettings().getLanguage()))
                this.categories.add(new CategoryEntry(category));
        }

        // Items follow the same parent and language rule as categories.
        for (Item item : catalog.getItems()) {
            if (item.getParentId().equals(id) && item.getLanguage().equals(ThisApplication.getInstance().getSettings().getLanguage())) {
                this.items.add(new MediaEntry(item));
            }
        }
    }

    public List<CategoryEntry> getCategories() {
        return categories;
    }

    public List<MediaEntry> getItems() {
        return items;
    }

    public void setCategories(List<CategoryEntry> categories) {
        this.categories = categories;
    }

    public void setItems(List<MediaEntry> items) {
        this.items = items;
    }
}
