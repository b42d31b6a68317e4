package mobi.telvonia.demo.controllers.nested.details.exhibit;

import e.d.c.v.c_2;

import io.realm.z;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsItem;
import mobi.telvonia.demo.controllers.offline.models.Item;

/**
 * Details record for one exhibit, filled from an offline Item rather than parsed from a response.
 */
public class ExhibitDetails extends BaseDetailsItem implements z {
    @e.d.c.v.a
    @c_2("audioguide")
    private String audioGuide;

    @e.d.c.v.a
    @c_2("latitude")
    private String latitude;

    @e.d.c.v.a
    @c_2("youtube_url")
    private String youtubeUrl;

    /**
     * The id comes from parentId, not from the item; every other field is copied straight from the
     * item's getters.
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

    public String getAudioGuide() {
        return audioGuide;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getYoutubeUrl() { return youtubeUrl; }
}
