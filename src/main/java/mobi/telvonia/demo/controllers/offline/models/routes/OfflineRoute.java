package mobi.telvonia.demo.controllers.offline.models.routes;

import io.realm.RealmList;
import io.realm.RealmObject;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.planner.model.RoutePoint;

/**
 * A route kept in Realm by the offline download, with the keys of the route answer (planner.models.Route)
 * plus the group it is listed in. length is in kilometres, duration in minutes, color an ARGB int.
 */
public class OfflineRoute extends RealmObject {

    private Integer id;
    private Integer groupId;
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
    private RealmList<MediaItem> media;
    private RealmList<RoutePoint> points;

    public Integer getId() {
        return id;
    }

    public Integer getGroupId() {
        return groupId;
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

    public RealmList<MediaItem> getMedia() {
        return media;
    }

    public RealmList<RoutePoint> getPoints() {
        return points;
    }
}
