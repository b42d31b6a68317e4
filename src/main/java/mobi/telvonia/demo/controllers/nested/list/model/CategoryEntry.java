/*
 * Wraps a Category as a category row entry, reusing the id, image and title copying of its parent
 * class.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import mobi.telvonia.demo.controllers.offline.models.Category;

public class CategoryEntry extends ContentEntry {

    public CategoryEntry(Category category) {
        super(category);
        category.getDescription();
    }
}
