/*
 * Adapts a plan item into a map cluster item with a position, title, id and type.
 */
package mobi.telvonia.demo.controllers.plan.model;

import android.location.Location;

import app.location.LocationUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class PlanMarker implements ClusterItem {

    private LatLng position;
    private String title;
    private Long id;
    private Integer type;

    /**
     * Fields are set only when LocationUtils can parse the item's location; otherwise every field,
     * the position included, stays null.
     */
    public PlanMarker(PlanItem item) {
        Location location = LocationUtils.toLocation(item.getLocation());
        if (location != null) {
            this.position = new LatLng(location.getLatitude(), location.getLongitude());
            this.title = item.getName();
            // The Integer id is widened to Long.
            this.id = item.getId().longValue();
            this.type = item.getType();
        }
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        // No marker has a snippet.
        return null;
    }

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
