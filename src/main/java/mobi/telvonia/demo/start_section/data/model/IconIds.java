/*
 * Holds the keys of the svg icon map as string constants, each equal to its own name, so callers
 * can pass them to AppInfo.getIcon, which turns a key such as i_settings into the file
 * icons/i_settings.svg.
 */
package mobi.telvonia.demo.start_section.data.model;

/**
 * The ids of the app's icons: keys of the svg map from app/info (AppInfo.getSvg()), each the
 * name of its own downloaded file (see AppInfo.getIcon).
 */
public final class IconIds {

    public static final String i_arrow_left = "i_arrow_left";
    public static final String i_audio_play = "i_audio_play";
    public static final String i_fab_audioguide = "i_fab_audioguide";
    public static final String i_fab_youtube = "i_fab_youtube";
    public static final String i_google_localization = "i_google_localization";
    public static final String i_planner_add = "i_planner_add";
    public static final String i_planner_localization_arrow = "i_planner_localization_arrow";
    public static final String i_planner_remove = "i_planner_remove";
    public static final String i_route_distance = "i_route_distance";
    public static final String i_route_elevation = "i_route_elevation";
    public static final String i_route_map_location = "i_route_map_location";
    public static final String i_route_pin = "i_route_pin";
    public static final String i_route_pin_audio = "i_route_pin_audio";
    public static final String i_route_pin_exhibit = "i_route_pin_exhibit";
    public static final String i_route_time = "i_route_time";
    public static final String i_route_user_location = "i_route_user_location";
    public static final String i_scanner_edge = "i_scanner_edge";
    public static final String i_settings = "i_settings";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private IconIds() {
    }
}
