/*
 * One search hit as Gson reads it from the API response: the JSON fields id, title and description
 * fill the three private fields, which are reachable only through getters.
 */
package mobi.telvonia.demo.controllers.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult {

    @SerializedName("id")
    @Expose
    private Integer resultId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public Integer getResultId() {
        return resultId;
    }

    public String getTitle() {
        return title;
    }
}
