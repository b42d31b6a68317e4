package mobi.telvonia.demo.controllers.news.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One media entry (picture, audio or video) of an item, route, quest or page. Realm keeps it in the
 * media lists of the offline models.
 */
public class MediaItem extends RealmObject {

    public enum MediaType {
        PICTURE, MP3, MP4
    }

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("type")
    private MediaType type;

    public MediaItem() {
    }

    public MediaItem(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MediaType getType() {
        return type;
    }
}
