package mobi.telvonia.demo.start_section.data;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * A static page (app/subsite/list), kept in Realm for offline use. id is the one a subpage module
 * names in its value; description is HTML; mainMedia
 * is the URL of the page's main picture, image the URL of its list image.
 */
public class SubpageData extends RealmObject {

    private Integer id;
    private String title;
    private String description;
    private String image;
    private String mainMedia;
    private RealmList<MediaItem> mediaItems;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getMainMedia() {
        return mainMedia;
    }

    public RealmList<MediaItem> getMediaItems() {
        return mediaItems;
    }
}
