/*
 * Keeps the user's settings and the downloaded app configuration in one private SharedPreferences
 * file, keyed by the names of the PrefKey constants. Typed getters read single values with fixed
 * defaults, and putValue writes any supported value or removes the key when the value is null.
 * Larger objects such as the language list, the chosen language and the parts of AppInfo are
 * turned into JSON with Gson before storing. The chosen AppLang and the AppInfo are also cached in
 * fields, so a write updates both the cache and storage, while a read uses the cache once it is
 * filled.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mobi.telvonia.demo.start_section.data.model.CarouselItem;
import mobi.telvonia.demo.start_section.data.model.ColorScheme;
import mobi.telvonia.demo.start_section.data.model.Module;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.model.app.AppLang;

/**
 * Each instance has its own caches, so two instances over the same file can return different
 * AppInfo or AppLang objects until each is reloaded or set.
 */
public class UserPreferences {

    private SharedPreferences preferences;

    /**
     * Filled only by setCurrentLang; getCurrentLang reads it but never assigns it.
     */
    private AppLang currentLang; // cached object.
    /**
     * Filled on the first getAppInfo or on setAppInfo; after that getAppInfo returns it without
     * reading storage again.
     */
    private AppInfo appInfo;

    /**
     * Kept so setAppInfo can pass it to SessionUtils.
     */
    private Context context;

    public UserPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("USER_PREFERENCES",  Context.MODE_PRIVATE);
    }

    /**
     * Null or empty input returns true without opening an editor. Null entries are skipped, and
     * all other removals go into one commit, so they are applied together.
     */
    public boolean removeKeys(PrefKey... keys) {
        if (keys == null || keys.length == 0) {
            return true;
        }

        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == null) {
                continue;
            }
            editor.remove(keys[i].toString());
        }

        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * An absent key reads as false; getInt gives 0 and getString gives null in the same case.
     */
    public boolean getBoolean(PrefKey key) {
        return preferences.getBoolean(key.toString(), false);
    }

    public boolean getBooleanOr(PrefKey key, boolean defValue) {
        return preferences.getBoolean(key.toString(), defValue);
    }

    public int getInt(PrefKey key) {
        return preferences.getInt(key.toString(), 0);
    }

    public int getIntOr(PrefKey key, int defVal) {
        return preferences.getInt(key.toString(), defVal);
    }

    public String getString(PrefKey key) {
        return preferences.getString(key.toString(), null);
    }

    public String getStringOr(PrefKey key, String defVal) {
        return preferences.getString(key.toString(), defVal);
    }

    /**
     * Defaults to true, so the intro counts as started until false has been stored.
     */
    public boolean isAppIntroStarted() {
        return getBooleanOr(PrefKey.APP_INTRO_START, true);
    }
    public void setAppIntroStarted(boolean started) {
        putValue(PrefKey.APP_INTRO_START, started);
    }

    /**
     * Returns the list of all stored app languages.
     * @return List with languages else a new empty LinkedList.
     */
    public List<AppLang> getLanguages() {
        // If APP_LANG was never stored, getString returns null, Gson returns null, and an empty
        // list is returned below.
        LanguageList list = null;
        try {
            list = new Gson().fromJson(getString(PrefKey.APP_LANG), LanguageList.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (list == null) {
            list = new LanguageList();
        }

        return list.languages;
    }

    /**
     * Return the AppLang selected by user.
     * @return appLang if there is any or null.
     */
    public AppLang getCurrentLang() {
        // Once setCurrentLang has run, the cached object is returned, even if storage changed
        // later.
        if (currentLang != null) {
            return currentLang;
        }

        AppLang lang = null;
        try {
            // This parsed object is not put in currentLang, so until setCurrentLang runs, each
            // call parses the stored JSON again.
            lang = new Gson().fromJson(getString(PrefKey.APP_LANG_CURRENT), AppLang.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lang;
    }

    /**
     * The code of the current language, sent as "lang" in requests; the device's language until
     * one is chosen.
     */
    public String getLanguage() {
        AppLang lang = getCurrentLang();
        // Falls back to the device locale's language code, such as "en", when no language is
        // stored or the stored one has no code.
        return lang != null && lang.getCode() != null ? lang.getCode() : Locale.getDefault().getLanguage();
    }

    public boolean putValue(PrefKey key, Object val) {
        // A null key writes nothing and reports failure.
        if (key == null) return false;

        if (val == null) {
            // A null value deletes the key, so later reads return the getter's default instead of
            // a stale value.
            return removeKeys(key);
        }
        SharedPreferences.Editor editor = preferences.edit();

        // Only String, Float, Integer, Long and Boolean are written. Any other type adds nothing
        // to the editor, and the result of the empty commit is returned.
        if (val instanceof String) {
            editor.putString(key.toString(), (String) val);
        } else if (val instanceof Float) {
            editor.putFloat(key.toString(), (Float) val);
        } else if (val instanceof Integer) {
            editor.putInt(key.toString(), (Integer) val);
        } else if (val instanceof Long) {
            editor.putLong(key.toString(), (Long) val);
        } else if (val instanceof Boolean) {
            editor.putBoolean(key.toString(), (Boolean) val);
        }

        return editor.commit();
    }

    public void setLanguages(List<AppLang> list) {
        // A null list is stored as a wrapper holding an empty list, so getLanguages later returns
        // an empty list.
        LanguageList languageList = new LanguageList();
        if (list != null) {
            languageList.languages = list;
        }

        putValue(PrefKey.APP_LANG, new Gson().toJson(languageList));

    }

    public void setCurrentLang(AppLang lang) {
        // Equality here is AppLang.equals, so an equal language skips both the cache update and
        // the write.
        if (currentLang != null && currentLang.equals(lang)) {
            return;
        }

        // The cache is set before the JSON write, so getCurrentLang returns the new value even if
        // the write fails.
        currentLang = lang;

        String json = null;
        try {
            json = new Gson().toJson(lang);
        } catch (Exception e) {
            e.printStackTrace();
        }

        putValue(PrefKey.APP_LANG_CURRENT, json);

        Log.i("UserPreferences", "setCurrentAppLang: setting: " + (lang != null ? lang.getName() : null));
    }

    public void setAppInfo(AppInfo appInfo) {
        // A null AppInfo is ignored, so the cache and stored values stay as they were.
        if (appInfo == null) {
            return;
        }

        this.appInfo = appInfo;

        // This runs before APP_INFO_UPDATE_TIME is overwritten below.
        SessionUtils.getInstance(context).checkUpdateTime(appInfo.getUpdateTime(), context);
        // Each putValue commits on its own, so every field is a separate disk write. A null field
        // removes its key, so getAppInfo later sees null for it.
        putValue(PrefKey.APP_INFO_LOCATION, appInfo.getLocation());
        putValue(PrefKey.APP_INFO_GOOGLE_ANALYTICS, appInfo.getGoogleAnalytics());
        putValue(PrefKey.APP_INFO_GOOGLE_ANALYTICS_APP_ID, appInfo.getGoogleAnalyticsAppId());
        putValue(PrefKey.APP_INFO_NOTIFICATION, appInfo.getNotification());
        putValue(PrefKey.APP_INFO_BEACON_UUID, appInfo.getBeaconUuid());
        putValue(PrefKey.APP_INFO_FACEBOOK, appInfo.getFacebook());
        putValue(PrefKey.APP_INFO_SENSORBERG, appInfo.getSensorberg());
        putValue(PrefKey.APP_INFO_MODUL_PLANOW, appInfo.getModulPlanow());
        putValue(PrefKey.APP_INFO_UKLAD, appInfo.getUklad());
        putValue(PrefKey.APP_INFO_LOGO, appInfo.getLogo());
        putValue(PrefKey.APP_INFO_LOGO_TOP_BAR, appInfo.getLogoTopBar());
        putValue(PrefKey.APP_INFO_BACKGROUND, appInfo.getBackground());
        putValue(PrefKey.APP_INFO_START_BACKGROUND, appInfo.getStartBackground());
        putValue(PrefKey.APP_INFO_APLA_COLOR, appInfo.getAplaColor());
        putValue(PrefKey.APP_INFO_MENU_IS_ON, appInfo.isMenuOn());
        putValue(PrefKey.APP_INFO_FIRST_VIEW, appInfo.getFirstView());
        putValue(PrefKey.APP_HOLDER_TYPE, appInfo.getHolderType());
        putValue(PrefKey.APP_INFO_FONTSIZE_IS_ON, appInfo.isFontSizeOn());
        putValue(PrefKey.APP_INFO_SEARCH_IS_ON, appInfo.isSearchOn());
        putValue(PrefKey.APP_INFO_PRIVACY_POLICY, appInfo.getPrivacyPolicy());
        putValue(PrefKey.APP_INFO_PRIMARY_COLOR, appInfo.getPrimaryColor());
        putValue(PrefKey.APP_INFO_UPDATE_TIME, appInfo.getUpdateTime());
        putValue(PrefKey.APP_INFO_ALTERNATIVE_COLOR, appInfo.getAlternativeColor());
        putValue(PrefKey.APP_INFO_FONT, appInfo.getFont().toString());
        putValue(PrefKey.APP_INFO_COLOR_1, appInfo.getColor1());
        putValue(PrefKey.APP_INFO_COLOR_2, appInfo.getColor2());

        // Lists and color schemes go in as JSON strings, and getAppInfo parses them back with
        // Gson.
        putValue(PrefKey.APP_INFO_CAROUSEL, new Gson().toJson(appInfo.getCarousel()));
        putValue(PrefKey.APP_INFO_MODULES, new Gson().toJson(appInfo.getModules()));
        putValue(PrefKey.APP_INFO_OTHER_COLORS, new Gson().toJson(appInfo.getOtherColors()));
        putValue(PrefKey.APP_INFO_LEFT_MENU_COLORS, new Gson().toJson(appInfo.getLeftMenuColors()));

        // The SVG map is stored as a list of key/value entries, and entries with a null key are
        // dropped. For example, a map {"a":"x", null:"y"} is stored with only the "a" entry.
        SvgList list = new SvgList();
        if (appInfo.getSvg() != null) {

            Iterator<Map.Entry<String, String>> it = appInfo.getSvg().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (entry.getKey() == null) continue;
                list.items.add(new SvgEntry(entry.getKey(), entry.getValue()));
            }
        }
        putValue(PrefKey.APP_INFO_SVG, new Gson().toJson(list));
    }

    public AppInfo getAppInfo() {
        // The object is rebuilt only when nothing is cached; the order of steps here does not
        // affect the result.
        if (appInfo == null) {
            appInfo = new AppInfo();

            appInfo.setLocation(getString(PrefKey.APP_INFO_LOCATION));
            appInfo.setUpdateTime(getString(PrefKey.APP_INFO_UPDATE_TIME));
            appInfo.setGoogleAnalytics(getString(PrefKey.APP_INFO_GOOGLE_ANALYTICS));
            appInfo.setGoogleAnalyticsAppId(getString(PrefKey.APP_INFO_GOOGLE_ANALYTICS_APP_ID));
            appInfo.setNotification(getString(PrefKey.APP_INFO_NOTIFICATION));
            appInfo.setBeaconUuid(getString(PrefKey.APP_INFO_BEACON_UUID));
            appInfo.setFacebook(getString(PrefKey.APP_INFO_FACEBOOK));
            appInfo.setSensorberg(getString(PrefKey.APP_INFO_SENSORBERG));
            appInfo.setModulPlanow(getString(PrefKey.APP_INFO_MODUL_PLANOW));
            appInfo.setUklad(getString(PrefKey.APP_INFO_UKLAD));
            appInfo.setLogo(getString(PrefKey.APP_INFO_LOGO));
            appInfo.setLogoTopBar(getString(PrefKey.APP_INFO_LOGO_TOP_BAR));
            appInfo.setBackground(getString(PrefKey.APP_INFO_BACKGROUND));
            appInfo.setStartBackground(getString(PrefKey.APP_INFO_START_BACKGROUND));
            appInfo.setPrivacyPolicy(getString(PrefKey.APP_INFO_PRIVACY_POLICY));

            // Missing integers read as 0, since getIntOr here is given 0 and getInt defaults to 0.
            Integer first = getIntOr(PrefKey.APP_INFO_FIRST_VIEW,0);
            appInfo.setFirstView(first);

            Integer type = getInt(PrefKey.APP_HOLDER_TYPE);
            appInfo.setHolderType(type);

            // Stored booleans are passed on as the strings "true" or "false"; a missing key gives
            // "false".
            Boolean flag = getBoolean(PrefKey.APP_INFO_MENU_IS_ON);
            appInfo.setMenuIsOn(flag.toString());

            flag = getBoolean(PrefKey.APP_INFO_SEARCH_IS_ON);
            appInfo.setSearchIsOn(flag.toString());

            flag = getBoolean(PrefKey.APP_INFO_FONTSIZE_IS_ON);
            appInfo.setFontSizeIsOn(flag.toString());

            appInfo.setAplaColor(getString(PrefKey.APP_INFO_APLA_COLOR));
            appInfo.setPrimaryColor(getString(PrefKey.APP_INFO_PRIMARY_COLOR));
            appInfo.setAlternativeColor(getString(PrefKey.APP_INFO_ALTERNATIVE_COLOR));
            appInfo.setFont(getString(PrefKey.APP_INFO_FONT));

            appInfo.setColor1(getString(PrefKey.APP_INFO_COLOR_1));
            appInfo.setColor2(getString(PrefKey.APP_INFO_COLOR_2));

            String stringSvgList = getString(PrefKey.APP_INFO_SVG);

            RealmList<CarouselItem> carouselItems = null;
            try {
                carouselItems = new Gson().fromJson(
                        getStringOr(PrefKey.APP_INFO_CAROUSEL, ""),
                        new TypeToken<RealmList<CarouselItem>>() { }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            appInfo.setCarousel(carouselItems);

            ColorScheme other_colors = new Gson().fromJson(getStringOr(PrefKey.APP_INFO_OTHER_COLORS, ""), ColorScheme.class);
            // When nothing is stored, "" makes Gson return null, and a white background with black
            // text is used instead. The left menu colors below work the same way.
            if (other_colors == null) {
                other_colors = new ColorScheme();
                other_colors.setBackgroundColor("#ffffff");
                other_colors.setTextColor("#000000");
            }
            appInfo.setOtherColors(other_colors);

            ColorScheme colorScheme = new Gson().fromJson(getStringOr(PrefKey.APP_INFO_LEFT_MENU_COLORS, ""), ColorScheme.class);
            if (colorScheme == null) {
                colorScheme = new ColorScheme();
                colorScheme.setBackgroundColor("#ffffff");
                colorScheme.setTextColor("#000000");
            }
            appInfo.setLeftMenuColors(colorScheme);

            try {
                List<Module> modules = new Gson().fromJson(getStringOr(PrefKey.APP_INFO_MODULES, ""), new TypeToken<List<Module>>() {}.getType());
                appInfo.setModules(modules);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SvgList list = null;
            try {
                list = new Gson().fromJson(stringSvgList, SvgList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The SVG map is created only when at least one entry has a non-null key, so an empty
            // stored list leaves it unset.
            if (list != null && list.items != null ) {

                Iterator<SvgEntry> entries = list.items.iterator();
                SvgEntry entry;
                while (entries.hasNext()) {

                    entry = entries.next();
                    if (entry == null || entry.key == null) continue;

                    if (appInfo.getSvg() == null) {
                        appInfo.setSvg(new HashMap<String, String>());
                    }

                    // If a key appears twice in the stored list, the later entry's value wins.
                    appInfo.getSvg().put(entry.key, entry.value);
                }
            }

        }

        return appInfo;
    }


    /**
     * Own gson structure which hold the collection with languages
     */
    private class LanguageList {
        public List<AppLang> languages = new LinkedList<>();

        public LanguageList() {

        }
    }

    /**
     * Holds the SVG map as a list of entries, which is the form it is stored in as JSON.
     */
    private class SvgList {
        public List<SvgEntry> items = new LinkedList<>();

        public SvgList() {}
    }

    /**
     * One SVG map entry: a non-null key and its value.
     */
    private class SvgEntry {
        public String key;
        public String value;

        public SvgEntry(String key, String val) {
            this.key = key;
            this.value = val;
        }
    }

    /**
     * Stored keys are these constant names, because enum toString returns the name. Renaming a
     * constant makes data already saved under the old name unreadable.
     */
    public enum PrefKey {
        APP_LAST_UPDATE,

        APP_HOLDER_TYPE,

        APP_LAST_NOTIFICATION_UPDATE,

        APP_LAST_NOTIFICATION_UPDATE_FIX,
        APP_IS_UP_TO_DATE,

        APP_INTRO_START,

        APP_INFO_DOWNLOAD_MODE,
        APP_INFO_LOCATION,
        APP_INFO_GOOGLE_ANALYTICS,

        APP_INFO_SENSORBERG,
        APP_INFO_FACEBOOK,
        APP_INFO_GOOGLE_ANALYTICS_APP_ID,
        APP_INFO_NOTIFICATION,
        APP_INFO_BEACON_UUID,
        APP_INFO_MODUL_PLANOW,
        APP_INFO_UKLAD,

        APP_INFO_LOGO,
        APP_INFO_LOGO_TOP_BAR,

        APP_INFO_BACKGROUND,
        APP_INFO_START_BACKGROUND,

        APP_INFO_APLA_COLOR,

        APP_INFO_PRIMARY_COLOR,
        APP_INFO_ALTERNATIVE_COLOR,
        APP_INFO_FONT,

        APP_INFO_COLOR_1,
        APP_INFO_COLOR_2,

        APP_INFO_SVG,
        APP_INFO_CAROUSEL,
        APP_INFO_MODULES,
        APP_INFO_OTHER_COLORS,
        APP_INFO_LEFT_MENU_COLORS,

        APP_INFO_MENU_IS_ON,
        APP_INFO_FONTSIZE_IS_ON,
        APP_INFO_SEARCH_IS_ON,
        APP_INFO_FIRST_VIEW,
        APP_INFO_UPDATE_TIME,
        APP_INFO_PRIVACY_POLICY,
        // the user's text scale (a float, stored as its String)
        APP_TEXT_SCALE,

        APP_LANG,
        APP_LANG_CURRENT,
        APP_LANG_LAST_UPDATE,

        CAL_YEAR,
        CAL_MONTH;

    }

    /**
     * Whether the app has a planner module (of type ModuleScreens.PLANNER in app/info).
     */
    public boolean isPlannerEnabled() {
        // Goes through getAppInfo, so the first call may load the whole configuration from
        // storage.
        List<Module> modules = getAppInfo().getModules();
        // With no modules, the result is false.
        if (modules != null) {
            for (Module module : modules) {
                if (module.getType() == mobi.telvonia.demo.activities.main.ModuleScreens.PLANNER) {
                    return true;
                }
            }
        }
        return false;
    }
}
