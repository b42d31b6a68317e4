/*
 * Holds the app configuration as plain fields with getters and setters, and adds derived lookups
 * on top of them. Three switches are kept as text and read with Boolean.parseBoolean. Colours fall
 * back to the theme when a field is missing or can't be parsed. Icon files are placed under the
 * app's files directory, and image addresses are resolved against the API base URL. The static
 * helpers all go through storedIconFile, the single place that maps a file name to icons/NAME,
 * while the instance helpers read this object's fields together with ThemeUtils.
 */
package mobi.telvonia.demo.start_section.data.model.app;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmList;
import okhttp3.HttpUrl;

import app.api.ApiClient;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.start_section.data.model.CarouselItem;
import mobi.telvonia.demo.start_section.data.model.ColorScheme;
import mobi.telvonia.demo.start_section.data.model.Module;
import mobi.telvonia.demo.utils.ThemeUtils;

/**
 * The app's configuration from app/info: layout code ("uklad"), colours, font, flags, modules,
 * carousel and the svg icon map (icon id to icon address). UserPreferences stores and restores it.
 */
public class AppInfo {

    private String location;
    private String updateTime;
    private String googleAnalytics;
    private String googleAnalyticsAppId;
    private String notification;
    private String beaconUuid;
    private String facebook;
    private String sensorberg;
    private String modulPlanow;
    private String uklad;
    private String logo;
    private String logoTopBar;
    private String background;
    private String startBackground;
    private String aplaColor;
    private String privacyPolicy;
    private String primaryColor;
    private String alternativeColor;
    private String font;
    private String color1;
    private String color2;
    private Integer firstView;
    private Integer holderType;
    /**
     * Kept as text: isMenuOn gives true only for "true" in any letter case, so null, "1" or "yes"
     * all give false; the same holds for searchIsOn and fontSizeIsOn.
     */
    private String menuIsOn;
    private String searchIsOn;
    private String fontSizeIsOn;
    /**
     * May be null; getCarouselItems turns that into an empty list.
     */
    private RealmList<CarouselItem> carousel;
    private List<Module> modules;
    private ColorScheme otherColors;
    private ColorScheme leftMenuColors;
    private Map<String, String> svg;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGoogleAnalytics() {
        return googleAnalytics;
    }

    public void setGoogleAnalytics(String googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public String getGoogleAnalyticsAppId() {
        return googleAnalyticsAppId;
    }

    public void setGoogleAnalyticsAppId(String googleAnalyticsAppId) {
        this.googleAnalyticsAppId = googleAnalyticsAppId;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getBeaconUuid() {
        return beaconUuid;
    }

    public void setBeaconUuid(String beaconUuid) {
        this.beaconUuid = beaconUuid;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getSensorberg() {
        return sensorberg;
    }

    public void setSensorberg(String sensorberg) {
        this.sensorberg = sensorberg;
    }

    public String getModulPlanow() {
        return modulPlanow;
    }

    public void setModulPlanow(String modulPlanow) {
        this.modulPlanow = modulPlanow;
    }

    public String getUklad() {
        return uklad;
    }

    public void setUklad(String uklad) {
        this.uklad = uklad;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoTopBar() {
        return logoTopBar;
    }

    public void setLogoTopBar(String logoTopBar) {
        this.logoTopBar = logoTopBar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getStartBackground() {
        return startBackground;
    }

    public void setStartBackground(String startBackground) {
        this.startBackground = startBackground;
    }

    public String getAplaColor() {
        return aplaColor;
    }

    public void setAplaColor(String aplaColor) {
        this.aplaColor = aplaColor;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getAlternativeColor() {
        return alternativeColor;
    }

    public void setAlternativeColor(String alternativeColor) {
        this.alternativeColor = alternativeColor;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public Integer getFirstView() {
        return firstView;
    }

    public void setFirstView(Integer firstView) {
        this.firstView = firstView;
    }

    public Integer getHolderType() {
        return holderType;
    }

    public void setHolderType(Integer holderType) {
        this.holderType = holderType;
    }

    public boolean isMenuOn() {
        return Boolean.parseBoolean(menuIsOn);
    }

    public void setMenuIsOn(String menuIsOn) {
        this.menuIsOn = menuIsOn;
    }

    public boolean isSearchOn() {
        return Boolean.parseBoolean(searchIsOn);
    }

    public void setSearchIsOn(String searchIsOn) {
        this.searchIsOn = searchIsOn;
    }

    public boolean isFontSizeOn() {
        return Boolean.parseBoolean(fontSizeIsOn);
    }

    public void setFontSizeIsOn(String fontSizeIsOn) {
        this.fontSizeIsOn = fontSizeIsOn;
    }

    public RealmList<CarouselItem> getCarousel() {
        return carousel;
    }

    public void setCarousel(RealmList<CarouselItem> carousel) {
        this.carousel = carousel;
    }

    /**
     * Without a stored carousel, each call returns a fresh empty list that isn't kept, so items
     * added to it are not stored in this object.
     */
    public List<CarouselItem> getCarouselItems() {
        return carousel != null ? carousel : new RealmList<>();
    }

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public ColorScheme getOtherColors() {
        return otherColors;
    }

    public void setOtherColors(ColorScheme otherColors) {
        this.otherColors = otherColors;
    }

    public ColorScheme getLeftMenuColors() {
        return leftMenuColors;
    }

    public void setLeftMenuColors(ColorScheme leftMenuColors) {
        this.leftMenuColors = leftMenuColors;
    }

    public Map<String, String> getSvg() {
        return svg;
    }

    public void setSvg(HashMap<String, String> svg) {
        this.svg = svg;
    }

    /**
     * Where a downloaded icon is kept: icons/NAME in the app's files. The icons of the svg map are
     * named KEY.svg, a module's icon by the last segment of its path.
     */
    public static File storedIconFile(String fileName) {
        // The path is built on the application instance's files directory, so the application must
        // exist; only a File is made here, and neither the directory nor the file is created.
        return new File(ThisApplication.getInstance().getFilesDir(), "icons/" + fileName);
    }

    /**
     * The local file of the svg map's icon with this IconIds key; it may not be downloaded yet.
     */
    public static File getIcon(String iconId) {
        // The path is returned whether or not the file exists, unlike getLocalFile.
        return storedIconFile(iconId + ".svg");
    }

    /**
     * The local file of a module's icon, or null when it is not there.
     */
    public static File getLocalFile(String path) {
        if (path == null) {
            return null;
        }
        // Only the part after the last slash is kept, so "/media/icons/pin.svg" maps to
        // icons/pin.svg; a path without a slash gives lastIndexOf -1, so the whole path is used.
        File file = storedIconFile(path.substring(path.lastIndexOf('/') + 1));
        // Existence is checked here, so callers get null rather than the path of a file that isn't
        // downloaded.
        return file.exists() ? file : null;
    }

    /**
     * The absolute address of an image: a relative path is resolved against the API's base URL.
     */
    public static String buildImageUrl(String path) {
        HttpUrl url = path != null ? HttpUrl.get(ApiClient.baseUrl()).resolve(path) : null;
        return url != null ? url.toString() : null;
    }

    /**
     * The colour icons are drawn in: the primary colour.
     */
    public int getIconColor() {
        return color(primaryColor, ThemeUtils.ColorRole.primaryColor);
    }

    /**
     * The accent colour, for what is drawn on the primary colour: the alternative colour.
     */
    public int getAccentColor() {
        return color(alternativeColor, ThemeUtils.ColorRole.alternativeColor);
    }

    /**
     * A new inner object on each call; it reads this AppInfo's fields when asked, so later setter
     * calls show up in it.
     */
    public Colors getColors() {
        return new Colors();
    }

    private static int color(String value, ThemeUtils.ColorRole role) {
        Integer color = ThemeUtils.parseColor(value);
        // A null value, or one that ThemeUtils.parseColor rejects, falls back to
        // ThemeUtils.getColor, which reads the application's current AppInfo rather than this
        // object, and then the app's built-in resource colour.
        return color != null ? color : ThemeUtils.getColor(ThisApplication.getInstance(), role);
    }

    /**
     * The colours of the screens' parts that app/info has no field for.
     */
    public class Colors {

        /**
         * Dividers use the same colour as the icons: the primary colour, with the same fallback.
         */
        public int getDividerColor() {
            return color(primaryColor, ThemeUtils.ColorRole.primaryColor);
        }
    }

    /**
     * The address the social screen shows: the value of the social module (type
     * ModuleScreens.SOCIAL), null without one.
     */
    public String getSocialUrl() {
        // Modules are checked in list order and the first SOCIAL one decides the result; its value
        // is returned, not its url. The module list is expected to be set.
        for (Module module : getModules()) {
            if (module.getType() == ModuleScreens.SOCIAL) {
                return module.getValue();
            }
        }
        return null;
    }
}
