/*
 * Realm object for one category, filled by Gson from the keys id, id_parent, lang, title, desc and
 * image, with a getter for each field.
 */
package mobi.telvonia.demo.controllers.offline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Category extends RealmObject {

    /**
     * Ids are boxed Integers, so a key absent from the JSON leaves them null rather than zero.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("id_parent")
    private Integer parentId;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Named getLanguage, but it returns the lang field unchanged.
     */
    public String getLanguage() {
        return lang;
    }

    public String getTitle() {
        return title;
    }
}
