package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmModel;

import mobi.telvonia.demo.controllers.category_coupons.list.model.TimedCoupon;

/**
 * The device's session: the id the server knows this device by, and the checks of the server's
 * answers.
 */
public class SessionUtils {

    private static SessionUtils instance;

    private final SharedPreferences preferences;

    private Map<Integer, TimedCoupon> cachedCoupons;

    private SessionUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("SESSION", Context.MODE_PRIVATE);
    }

    public static synchronized SessionUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SessionUtils(context);
        }
        return instance;
    }

    /**
     * True for a successful (2xx) HTTP answer.
     */
    public static boolean checkResponse(int code, Context context) {
        return code >= 200 && code < 300;
    }

    /**
     * A random id made on the first call and kept for the life of the installation.
     */
    public synchronized String getUuid() {
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * The token sent with requests: the device's uuid.
     */
    public String getToken(Context context) {
        return getUuid();
    }

    /**
     * Compares the configuration's update time with the one stored before; when it changed, the
     * downloaded content is marked out of date.
     */
    public void checkUpdateTime(String updateTime, Context context) {
        UserPreferences preferences = new UserPreferences(context);
        String stored = preferences.getString(UserPreferences.PrefKey.APP_INFO_UPDATE_TIME);
        if (stored != null && !stored.equals(updateTime)) {
            preferences.putValue(UserPreferences.PrefKey.APP_IS_UP_TO_DATE, false);
        }
    }

    /**
     * Copies of the stored objects of the class (e.g. the coupon categories of tags/list).
     */
    public static <T extends RealmModel> List<T> loadList(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        List<T> list = realm.copyFromRealm(realm.where(type).findAll());
        realm.close();
        return list;
    }

    /**
     * Stores the list in place of the stored objects of the class.
     */
    public static <T extends RealmModel> void saveList(Class<T> type, List<T> list) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(type).findAll().deleteAllFromRealm();
        realm.insert(list);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The coupons used lately that can't be used again, by coupon id, in the order they were used:
     * the coupon list shows them first. One map for the whole session; save() stores it.
     */
    public synchronized Map<Integer, TimedCoupon> getCachedCoupons() {
        if (cachedCoupons == null) {
            refresh();
        }
        return cachedCoupons;
    }

    /**
     * Stores the cached coupons.
     */
    public synchronized void save() {
        preferences.edit().putString("cached_coupons", new Gson().toJson(getCachedCoupons())).apply();
    }

    /**
     * Puts the stored cached coupons back in place of the ones in memory.
     */
    public synchronized void refresh() {
        Map<Integer, TimedCoupon> stored = new Gson().fromJson(preferences.getString("cached_coupons", "{}"),
                new TypeToken<LinkedHashMap<Integer, TimedCoupon>>() { }.getType());
        if (cachedCoupons == null) {
            cachedCoupons = new LinkedHashMap<>();
        }
        cachedCoupons.clear();
        cachedCoupons.putAll(stored);
    }

    /**
     * Remembers when the user last got a stamp of the campaign (epoch milliseconds).
     */
    public static void setLastStampTime(Integer stampId, long time, Context context) {
        getInstance(context).preferences.edit().putLong("last_stamp_" + stampId, time).apply();
    }
}
