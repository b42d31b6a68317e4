package mobi.telvonia.demo.controllers.offline.models;

import e.d.c.v.a;
import e.d.c.v.c_2;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.y0;

/**
 * Module record holding a module id and its last update value, paired with "module_id" and
 * "last_update".
 */
public class Module extends b0 implements y0 {

    @a
    @c_2("module_id")
    private Integer moduleId;

    /**
     * A Long object, so a missing value stays null rather than becoming 0.
     */
    @a
    @c_2("last_update")
    private Long lastUpdate;

    public Module() {
        if (this instanceof n) {
            ((n) this).u0();
        }
    }

    @Override
    public void b(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public Long f0() {
        return lastUpdate;
    }

    @Override
    public void i(Integer moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public Integer v() {
        return moduleId;
    }
}
