package mobi.telvonia.demo.controllers.offline.models;

import e.d.c.v.a;
import e.d.c.v.c_2;

import io.realm.a1;
import io.realm.b0;
import io.realm.internal.n;
import io.realm.x;

/**
 * Holds one catalog's category and item lists.
 */
public class Catalog extends b0 implements a1 {

    @a
    @c_2("categories")
    private x<Category> categories;

    @a
    @c_2("items")
    private x<Item> items;

    public Catalog() {
        if (this instanceof n) {
            ((n) this).u0();
        }
        // Both lists start null through the setters, so getCategories and getItems can return null
        // until they are assigned.
        c(null);
        b((x) null);
    }

    public x<Category> getCategories() {
        return n();
    }

    public x<Item> getItems() {
        return s();
    }

    @Override
    public void b(x items) {
        this.items = items;
    }

    @Override
    public void c(x categories) {
        this.categories = categories;
    }

    @Override
    public x n() {
        return categories;
    }

    @Override
    public x s() {
        return items;
    }
}
