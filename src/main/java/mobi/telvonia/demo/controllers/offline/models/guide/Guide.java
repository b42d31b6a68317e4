package mobi.telvonia.demo.controllers.offline.models.guide;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The offline route list (offline/route/list): its stops, stored in Realm for offline use.
 */
public class Guide extends RealmObject {

    private RealmList<Stop> stops;

    public RealmList<Stop> getStops() {
        return stops;
    }
}
