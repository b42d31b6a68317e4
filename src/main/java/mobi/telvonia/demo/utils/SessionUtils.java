package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's session: the id the server knows this device by, and the checks of the server's
 * answers.
 */
public class SessionUtils {

    private static SessionUtils instance;

    private final SharedPreferences preferences;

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
}
