/*
 * Holds the details of one exhibit, built from an offline Item by copying its audio guide, media,
 * title, direction, latitude and video link. The three fields declared here also carry Gson names
 * for their JSON keys.
 */
package mobi.telvonia.demo.controllers.nested.details.exhibit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsItem;
import mobi.telvonia.demo.controllers.offline.models.Item;

public class ExhibitDetails extends BaseDetailsItem {
    @Expose
    @SerializedName("audioguide")
    private String audioGuide;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("youtube_url")
    private String youtubeUrl;

    /**
     * The id comes from the parentId argument, not from the item, so the details carry the id of
     * the parent they were opened under.
     */
    public ExhibitDetails(Item item, Integer parentId) {
        this.id = parentId;
        this.audioGuide = item.getAudioguide();
        this.media = item.getMedia();
        this.title = item.getTitle();
        this.direction = item.getDirection();
        this.latitude = item.getLatitude();
        this.youtubeUrl = item.getYoutubeUrl();
    }

    public String getAudioUrl() {
        return audioGuide;
    }

    /**
     * Returns only the latitude string; no longitude is held in this class.
     */
    public String getLocation() {
        return latitude;
    }

    public String getYoutubeUrl() { return youtubeUrl; }
}
