/*
 * Realm object for one module, mapped by Gson from module_id and last_update, with no accessors of
 * its own.
 */
package mobi.telvonia.demo.controllers.offline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Module extends RealmObject {

    @Expose
    @SerializedName("module_id")
    private Integer moduleId;

    @Expose
    @SerializedName("last_update")
    private Long lastUpdate;
}
