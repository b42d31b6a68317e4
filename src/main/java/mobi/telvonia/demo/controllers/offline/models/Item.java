/*
 * Realm object for one catalog item, filled by Gson from its JSON keys, including a list of
 * MediaItem entries. Most fields have a matching getter; number and beacon are stored, but no
 * getter here reads them.
 */
package mobi.telvonia.demo.controllers.offline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmList;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class Item extends RealmObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("id_parent")
    private Integer parentId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("direction")
    private String direction;

    @Expose
    @SerializedName("lang")
    private String lang;


    /**
     * youtube_url is stored as raw text and returned unchanged by getYoutubeUrl.
     */
    @Expose
    @SerializedName("youtube_url")
    private String youtubeUrl;

    /**
     * Boxed Integer, so a missing number stays null rather than zero.
     */
    @Expose
    @SerializedName("number")
    private Integer number;

    /**
     * audioguide is kept as a String and returned unchanged by getAudioguide.
     */
    @Expose
    @SerializedName("audioguide")
    private String audioguide;

    @Expose
    @SerializedName("beacon")
    private String beacon;

    /**
     * Kept as a String exactly as the JSON gives it; getLatitude does no numeric parsing.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    /**
     * Stays null when the response has no media; callers of getMedia must handle null.
     */
    @Expose
    @SerializedName("media")
    private RealmList<MediaItem> media;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("lead")
    private String lead;

    public String getAudioguide() {
        return audioguide;
    }

    public String getDirection() {
        return direction;
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Reads the lang field, so the getter name and the field name differ.
     */
    public String getLanguage() {
        return lang;
    }

    public String getLatitude() {
        return latitude;
    }

    public RealmList<MediaItem> getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLead() {
        return lead;
    }
}
