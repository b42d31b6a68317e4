/*
 * Adapts a stored place or a quest point into a ClusterItem for the map clustering library,
 * keeping position, title, id and image URL. A place's position comes from parsing its location
 * string; a quest point's comes from its Location object.
 */
package mobi.telvonia.demo.controllers.places.cluster;

import android.location.Location;

import app.location.LocationUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint;

public class ClusterPlace implements ClusterItem {
    private LatLng position;
    private String title;
    private Long id;
    private String imageUrl;


    /**
     * If the location string does not parse, every field stays null, including the position
     * returned by getPosition().
     */
    public ClusterPlace(PlaceRealm place) {
        Location location = LocationUtils.toLocation(place.getLocation());
        if (location != null) {
            position = new LatLng(location.getLatitude(), location.getLongitude());
            title = place.getName();
            // The Integer id is widened to Long.
            id = place.getId().longValue();
            place.getType();
            imageUrl = place.getImage();
        }
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        // These markers never have a snippet.
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * There is no null check here: the quest's location is read directly, unlike in the PlaceRealm
     * constructor.
     */
    public ClusterPlace(QuestPoint quest) {
        position = new LatLng(quest.getLocation().getLatitude(), quest.getLocation().getLongitude());
        title = quest.getTitle();
        // The item id, cast to long, becomes this marker's id.
        id = (long) quest.getItemId();
        quest.getType();
        imageUrl = quest.getImage();
    }
}
