/*
 * Flat copy of an Item's id, title and first media element, carrying Gson @SerializedName keys so
 * it round-trips as JSON under id, media and title.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.models.Item;

public class MediaEntry {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("media")
    private MediaItem media;
    @Expose
    @SerializedName("title")
    private String title;

    public MediaEntry(Item item) {
        item.getDescription();
        this.id = item.getId();

        // Only the first media element is kept; a null or empty media list leaves media null, so
        // any code reading getMedia has to handle null.
        if (item.getMedia() != null && item.getMedia().size() > 0)
            this.media = item.getMedia().get(0);
        item.getLanguage();
        this.title = item.getTitle();
        item.getLead();
    }

    public Integer getId() {
        return id;
    }

    public MediaItem getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }
}
