/*
 * Gson maps the JSON keys location, name, id, type and image onto these fields. ClusterPlace
 * parses location with LocationUtils.toLocation and leaves every field null if that fails.
 */
package mobi.telvonia.demo.controllers.places.cluster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A place kept in Realm (an exhibit added to the planner): id, name, image, type and its
 * "lat,lng" location.
 */
public class PlaceRealm extends RealmObject {

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public PlaceRealm() {
    }


    public Integer getId() {
        return id;
    }


    public String getImage() {
        return image;
    }


    /**
     * Raw location string; ClusterPlace turns it into a LatLng.
     */
    public String getLocation() {
        return location;
    }


    public void setImage(String image) {
        this.image = image;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
