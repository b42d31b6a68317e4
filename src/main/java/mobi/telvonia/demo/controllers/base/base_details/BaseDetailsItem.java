package mobi.telvonia.demo.controllers.base.base_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * Fields every details screen shows: id, title, media and the text. Subclasses add their own keys,
 * and may fill these fields themselves (ExhibitDetails copies them from an offline Item).
 */
public class BaseDetailsItem {

    @Expose
    @SerializedName("id")
    protected Integer id;

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("media")
    protected List<MediaItem> media;

    /**
     * The text of the item; getContent returns it.
     */
    @Expose
    @SerializedName("direction")
    protected String direction;

    @Expose
    @SerializedName("url")
    protected String url;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public String getContent() {
        return direction;
    }

    public String getUrl() {
        return url;
    }
}
