package mobi.telvonia.demo.controllers.places.cluster;

import io.realm.b0;
import io.realm.g1;
import io.realm.internal.n;

/**
 * Every public getter and setter goes through a short-named override instead of the field, so a
 * subclass that overrides those methods sees every access.
 */
public class PlaceRealm extends b0 implements g1 {

    @e.d.c.v.a
    @e.d.c.v.c_2("location")
    private String location;

    @e.d.c.v.a
    @e.d.c.v.c_2("name")
    private String name;

    @e.d.c.v.a
    @e.d.c.v.c_2("id")
    private Integer id;

    @e.d.c.v.a
    @e.d.c.v.c_2("type")
    private Integer type;

    @e.d.c.v.a
    @e.d.c.v.c_2("image")
    private String image;

    public PlaceRealm() {
        // u0() runs only when this object is also an n; a plain PlaceRealm skips it.
        if (this instanceof n) ((n) this).u0();
    }


    public Integer getId() {
        return a();
    }


    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void a(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return b();
    }


    @Override
    public String b() {
        return image;
    }

    @Override
    public void b(String image) {
        this.image = image;
    }


    public String getLocation() {
        return f();
    }


    /**
     * c(Integer) sets type and c(String) sets name. The argument type picks the field, so a bare
     * null argument needs a cast.
     */
    @Override
    public void c(Integer num) {
        this.type = num;
    }

    @Override
    public void c(String str) {
        this.name = str;
    }

    public void setImage(String image) {
        b(image);
    }

    @Override
    public String e() {
        return name;
    }

    @Override
    public String f() {
        return location;
    }


    public void setLocation(String location) {
        l(location);
    }

    public String getName() {
        return e();
    }

    public void setName(String name) {
        c(name);
    }

    public Integer getType() {
        return k();
    }

    @Override
    public Integer k() {
        return type;
    }

    @Override
    public void l(String str) {
        this.location = str;
    }


    public void setId(Integer id) {
        a(id);
    }

    /**
     * The Integer argument selects c(Integer), which writes type, not name.
     */
    public void setType(Integer type) {
        c(type);

    }
}
