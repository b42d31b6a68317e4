/*
 * Holds a plan category that Gson fills from the title and image keys; toString returns the title,
 * and only the image has a getter.
 */
package mobi.telvonia.demo.controllers.plan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanCategory {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
