/*
 * Flat copy of a Category's id, image and title, carrying Gson @SerializedName keys so it is
 * written to and read from JSON as id, image and title.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.offline.models.Category;

public class ContentEntry {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("image")
    protected String image;
    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * Values are copied once, here; a null category throws, and later changes made through the
     * category's own setters are not seen by this entry.
     */
    public ContentEntry(Category category) {
        this.id = category.getId();
        this.image = category.getImage();
        category.getLanguage();
        this.title = category.getTitle();
    }


    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
