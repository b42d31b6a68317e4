/*
 * Holds a named list of plan items read by Gson. PlanPresenter also builds one by hand for its
 * combined "All" group.
 */
package mobi.telvonia.demo.controllers.plan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanGroup {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("items")
    @Expose
    private List<PlanItem> items = null;


    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public List<PlanItem> getItems() {
        return items;
    }

    public void setItems(List<PlanItem> items) {
        this.items = items;
    }

}
