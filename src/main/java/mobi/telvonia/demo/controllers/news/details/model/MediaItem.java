package mobi.telvonia.demo.controllers.news.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Locale;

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

    /** The type is the one the file's name shows: .mp3 audio, .mp4 video, anything else a picture. */
    public MediaItem(String url) {
        this.url = url;
        String name = url.toLowerCase(Locale.ROOT);
        this.type = name.endsWith(".mp3") ? MediaType.MP3 : name.endsWith(".mp4") ? MediaType.MP4 : MediaType.PICTURE;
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
