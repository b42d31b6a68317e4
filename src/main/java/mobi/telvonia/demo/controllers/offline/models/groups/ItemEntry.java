package mobi.telvonia.demo.controllers.offline.models.groups;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * One entry of an offline section: its media and its two calendar lists (either may be null).
 */
public class ItemEntry extends RealmObject {

    private RealmList<MediaItem> media;
    private RealmList<CalendarEntry> calendarEntries;
    private RealmList<CalendarEntry> extraCalendarEntries;

    public RealmList<MediaItem> getMedia() {
        return media;
    }

    public RealmList<CalendarEntry> getCalendarEntries() {
        return calendarEntries;
    }

    public RealmList<CalendarEntry> getExtraCalendarEntries() {
        return extraCalendarEntries;
    }
}
