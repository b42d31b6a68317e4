/*
 * Holds one category record whose fields Gson maps from JSON keys such as parent_id and image_url.
 * Expose marks each mapped field for a Gson set to require it. Callers read the id, the name, the
 * topic name and a color value parsed from the stored string.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import mobi.telvonia.demo.utils.ThemeUtils;

/**
 * Realm-stored category that is also filled from JSON.
 */
public class Category extends RealmObject {

    @SerializedName("id")
    @Expose
    private Integer categoryId;
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("topic_name")
    @Expose
    private String topicName;

    /**
     * Parses the color string through ThemeUtils.parseColor on every call; nothing is cached, so a
     * changed color field shows at once.
     */
    public Integer getColorValue() {
        return ThemeUtils.parseColor(color);
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return name;
    }

    public String getTopicName() {
        return topicName;
    }
}
