package mobi.telvonia.demo.controllers.category_coupons.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q0;

import mobi.telvonia.demo.utils.ThemeUtils;

/**
 * Realm-stored category that is also filled from JSON. The named getters call the overridden
 * accessor methods rather than the fields, so an override in a managed proxy supplies the values.
 */
public class Category extends RealmObject implements q0 {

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

    public Category() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parses the stored color string on every call; nothing is cached.
     */
    public Integer getColorValue() {
        return ThemeUtils.parseColor(m());
    }

    public Integer getCategoryId() {
        return a();
    }

    public String getCategoryName() {
        return e();
    }

    public String getTopicName() {
        return p0();
    }

    @Override
    public Integer F() {
        return parentId;
    }

    @Override
    public Integer a() {
        return categoryId;
    }

    /**
     * The a overloads touch different fields: the Integer form sets categoryId and the String form
     * sets lang. A bare null argument will not compile.
     */
    @Override
    public void a(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void a(String lang) {
        this.lang = lang;
    }

    @Override
    public String c() {
        return lang;
    }

    /**
     * The letters do not pair getters with setters. c() returns lang but c(String) sets name, e()
     * returns name but e(Integer) sets parentId, and m() reads color while j sets it.
     */
    @Override
    public void c(String name) {
        this.name = name;
    }

    @Override
    public String e() {
        return name;
    }

    @Override
    public void e(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public void f(String direction) {
        this.direction = direction;
    }

    @Override
    public void g(Integer order) {
        this.order = order;
    }

    @Override
    public String h() {
        return direction;
    }

    @Override
    public void j(String color) {
        this.color = color;
    }

    @Override
    public String m() {
        return color;
    }

    @Override
    public Integer m0() {
        return order;
    }

    @Override
    public void p(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String p0() {
        return topicName;
    }

    @Override
    public void y(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String y0() {
        return imageUrl;
    }
}
