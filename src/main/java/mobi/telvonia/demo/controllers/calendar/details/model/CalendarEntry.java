package mobi.telvonia.demo.controllers.calendar.details.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * One calendar entry; the offline download stores the list in Realm and fetches its media.
 */
public class CalendarEntry extends RealmObject {

    private RealmList<MediaItem> media;

    public RealmList<MediaItem> getMedia() {
        return media;
    }
}
