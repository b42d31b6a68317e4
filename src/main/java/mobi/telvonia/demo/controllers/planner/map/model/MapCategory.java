package mobi.telvonia.demo.controllers.planner.map.model;

import e.d.c.v.c_2;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;

public class MapCategory {
    @e.d.c.v.a
    @c_2("name")
    private String name;
    @e.d.c.v.a
    @c_2("items")
    private List<PlaceRealm> items = new ArrayList<>();

    public void setName(String data) {
        name = data;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the backing list itself, so callers that add or remove items change this category
     * directly.
     */
    public List<PlaceRealm> getItems() {
        return items;
    }
}
