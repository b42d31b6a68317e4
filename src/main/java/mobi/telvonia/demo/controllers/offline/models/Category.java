package mobi.telvonia.demo.controllers.offline.models;

import e.d.c.v.a;
import e.d.c.v.c_2;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.u0;

public class Category extends b0 implements u0 {

    @a
    @c_2("id")
    private Integer id;

    @a
    @c_2("id_parent")
    private Integer parentId;

    @a
    @c_2("lang")
    private String lang;

    @a
    @c_2("title")
    private String title;

    @a
    @c_2("desc")
    private String description;

    @a
    @c_2("image")
    private String image;

    public Category() {
        // Only an instance that is also an n runs u0; a plain Category skips it.
        if (this instanceof n) {
            ((n) this).u0();
        }
    }

    /**
     * The getters call the accessor methods instead of reading fields, so a subclass overriding
     * a(), b(), c(), d(), g() or q() decides what they return.
     */
    public String getDescription() {
        return g();
    }

    public Integer getId() {
        return a();
    }

    /**
     * Returns parentId, read through q().
     */
    public Integer getIdParent() {
        return q();
    }

    public String getImage() {
        return b();
    }

    public String getLang() {
        return c();
    }

    public String getTitle() {
        return d();
    }

    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void a(Integer id) {
        this.id = id;
    }

    @Override
    public void a(String lang) {
        this.lang = lang;
    }

    @Override
    public String b() {
        return image;
    }

    @Override
    public void b(Integer idParent) {
        this.parentId = idParent;
    }


    @Override
    public void b(String image) {
        this.image = image;
    }

    @Override
    public String c() {
        return lang;
    }

    @Override
    public String d() {
        return title;
    }

    @Override
    public void d(String title) {
        this.title = title;
    }

    @Override
    public void e(String desc) {
        this.description = desc;
    }

    @Override
    public String g() {
        return description;
    }

    @Override
    public Integer q() {
        return parentId;
    }

}
