package mobi.telvonia.demo.controllers.offline.models;

import e.d.c.v.a;
import e.d.c.v.c_2;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.w0;
import io.realm.x;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class Item extends b0 implements w0 {

    @a
    @c_2("id")
    private Integer id;

    @a
    @c_2("id_parent")
    private Integer parentId;

    @a
    @c_2("title")
    private String title;

    @a
    @c_2("direction")
    private String direction;

    @a
    @c_2("lang")
    private String lang;


    @a
    @c_2("youtube_url")
    private String youtubeUrl;

    @a
    @c_2("number")
    private Integer number;

    @a
    @c_2("audioguide")
    private String audioguide;

    @a
    @c_2("beacon")
    private String beacon;

    /**
     * The latitude is kept as a String, not a number.
     */
    @a
    @c_2("latitude")
    private String latitude;

    @a
    @c_2("media")
    private x<MediaItem> media;

    public Item() {
        if (this instanceof n) {
            ((n) this).u0();
        }
        // Runs after the u0 step, so media is set to null through a(x) unless a subclass overrides
        // that method; callers of getMedia must handle null.
        a((x) null);
    }

    /**
     * The getters call the accessor methods, not the fields, so overrides of those methods decide
     * what is returned.
     */
    public String getAudioguide() {
        return i();
    }

    public String getDirection() {
        return h();
    }

    public Integer getId() {
        return a();
    }

    public Integer getIdParent() {
        return q();
    }

    public String getLang() {
        return c();
    }

    /**
     * Reads latitude through W().
     */
    public String getLatitude() {
        return W();
    }

    public x<MediaItem> getMedia() {
        return j();
    }

    public String getTitle() {
        return d();
    }

    public String getYoutubeUrl() {
        return p();
    }

    /**
     * number and beacon have no public getter; only L() and r() return them.
     */
    @Override
    public Integer L() {
        return number;
    }

    @Override
    public String W() {
        return latitude;
    }

    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void a(x media) {
        this.media = media;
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
    public void b(Integer idParent) {
        this.parentId = idParent;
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
    public void f(Integer number) {
        this.number = number;
    }

    @Override
    public void f(String direction) {
        this.direction = direction;
    }

    @Override
    public void g(String audioguide) {
        this.audioguide = audioguide;
    }

    @Override
    public String h() {
        return direction;
    }

    @Override
    public void h(String beaconId) {
        this.beacon = beaconId;
    }

    @Override
    public String i() {
        return audioguide;
    }

    @Override
    public x j() {
        return media;
    }

    @Override
    public void k(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    @Override
    public String p() {
        return youtubeUrl;
    }

    @Override
    public Integer q() {
        return parentId;
    }

    @Override
    public String r() {
        return beacon;
    }

    @Override
    public void z(String latitude) {
        this.latitude = latitude;
    }

}
