/*
 * Holds a named group of places for the planner map, with name and items marked for Gson under the
 * same JSON keys; items starts as an empty list, and toString gives the name, which is null until
 * setName is called.
 */
package mobi.telvonia.demo.controllers.planner.map.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;

public class MapCategory {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("items")
    private List<PlaceRealm> items = new ArrayList<>();

    public void setName(String data) {
        name = data;
    }

    @Override
    public String toString() {
        return name;
    }

    public List<PlaceRealm> getItems() {
        return items;
    }
}
