/*
 * Carries one plan entry read by Gson: an id, a location string, a name and a type. It has getters
 * only, and PlanMarker turns the location string into a map position.
 */
package mobi.telvonia.demo.controllers.plan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanItem {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }
}
