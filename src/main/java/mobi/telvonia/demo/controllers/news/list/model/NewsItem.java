/*
 * Holds one news entry read by Gson from JSON, with each field filled from the key named in its
 * @SerializedName. It has only getters, so values come from parsing. NewsViewState turns lists of
 * it into JSON and back.
 */
package mobi.telvonia.demo.controllers.news.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("lead")
    @Expose
    private String lead;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("image")
    @Expose
    private String image;

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLead() {
        return lead;
    }

    public String getTitle() {
        return title;
    }

}
