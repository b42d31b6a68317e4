/*
 * Holds one walking route for the details screen. The no-argument constructor leaves every field
 * unset. The other constructor fills each field from an OfflineRoute, and the getters only read
 * the values back. id, title and media are fields of BaseDetailsItem, and they are set there too.
 */
package mobi.telvonia.demo.controllers.planner.models;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsItem;
import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;
import mobi.telvonia.demo.controllers.planner.model.RoutePoint;

/**
 * A walking route: its details (media from BaseDetailsItem) and its waypoints. length is in
 * kilometres, duration in minutes, color an ARGB int.
 */
public class Route extends BaseDetailsItem {

    private String name;
    private String description;
    private String imageUrl;
    private String audioUrl;
    private String youtubeUrl;
    private String audioGuide;
    private String outOfRouteAudio;
    private Double length;
    private Double duration;
    private int color;
    private List<RoutePoint> points;

    public Route() {
    }

    /**
     * The route stored by the offline download, shown under the id it was asked for.
     */
    public Route(OfflineRoute route, Integer id) {
        // The id comes from the caller, not from the offline record.
        this.id = id;
        name = route.getName();
        // title gets the same name as name, so the base class field carries it as well.
        title = route.getName();
        description = route.getDescription();
        imageUrl = route.getImageUrl();
        audioUrl = route.getAudioUrl();
        youtubeUrl = route.getYoutubeUrl();
        audioGuide = route.getAudioGuide();
        outOfRouteAudio = route.getOutOfRouteAudio();
        length = route.getLength();
        duration = route.getDuration();
        color = route.getColor();
        // A null media list becomes an empty one, so media is never null after this constructor;
        // otherwise the items go into a new ArrayList.
        media = route.getMedia() != null ? new ArrayList<>(route.getMedia()) : new ArrayList<>();
        // points is taken as returned, with no null check, so getPoints can return null.
        points = route.getPoints();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getAudioGuide() {
        return audioGuide;
    }

    public String getOutOfRouteAudio() {
        return outOfRouteAudio;
    }

    public Double getLength() {
        return length;
    }

    public Double getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }

    public List<RoutePoint> getPoints() {
        return points;
    }
}
