package mobi.telvonia.demo.application;

import android.app.Application;

import io.realm.Realm;

import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.UserPreferences;

/**
 * The app: opens the local store and holds the one UserPreferences, where the configuration
 * from app/info and the chosen language are kept.
 */
public class ThisApplication extends Application {

    private static ThisApplication instance;

    private UserPreferences userPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        userPreferences = new UserPreferences(this);
    }

    public static ThisApplication getInstance() {
        return instance;
    }

    public static UserPreferences getUserPreferences() {
        return instance.userPreferences;
    }

    public AppInfo getAppInfo() {
        return userPreferences.getAppInfo();
    }

    /**
     * The settings: the current language, and what app/info turned on.
     */
    public UserPreferences getSettings() {
        return userPreferences;
    }
}
