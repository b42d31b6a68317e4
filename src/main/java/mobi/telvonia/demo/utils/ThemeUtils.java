package mobi.telvonia.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.model.ControllerItem;
import app.shared.core.graphics.svg.SvgDrawable;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.start_section.data.model.ColorScheme;
import mobi.telvonia.demo.start_section.data.model.Module;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The app's look from the stored configuration (AppInfo): colours, fonts, text sizes and icons;
 * and a few helpers the screens share (screen size, network, navigation, the audio state).
 */
public class ThemeUtils {

    /**
     * The colours of app/info: primaryColor, alternativeColor, color1 (kolor1) and color2 (kolor2).
     */
    public enum ColorRole {
        primaryColor, alternativeColor, kolor1, kolor2
    }

    public enum FontStyle {
        bold, light, regular
    }

    /**
     * The font used when app/info names none, or one the app does not carry.
     */
    private static final String DEFAULT_FONT = "DejaVuSans";

    /**
     * The text size, in sp, that a text scale of 1 gives before the user's own scale.
     */
    private static final float BASE_TEXT_SIZE = 14f;

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private static String currentAudio;
    private static boolean audioPlaying;

    public ThemeUtils() {
    }

    /**
     * The colour of the role from app/info, else the app's own colour for it.
     */
    public static int getColor(Context context, ColorRole role) {
        AppInfo info = ThisApplication.getInstance().getAppInfo();
        String value;
        int fallback;
        switch (role) {
            case alternativeColor:
                value = info.getAlternativeColor();
                fallback = R.color.karta_orange;
                break;
            case kolor1:
                value = info.getColor1();
                fallback = R.color.karta_dark_blue_color;
                break;
            case kolor2:
                value = info.getColor2();
                fallback = R.color.karta_white;
                break;
            default:
                value = info.getPrimaryColor();
                fallback = R.color.karta_dark_blue_color;
                break;
        }
        Integer color = parseColor(value);
        return color != null ? color : ContextCompat.getColor(context, fallback);
    }

    /**
     * A "#rrggbb" (or "#aarrggbb") colour, or null when there is none.
     */
    public static Integer parseColor(String color) {
        if (color == null) {
            return null;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Sets the app's font (AppInfo.getFont()) in the given style.
     */
    public static void setFont(FontStyle style, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(getTypeface(view.getContext(), style));
            }
        }
    }

    /**
     * Sets the app's font in its regular style.
     */
    public static void setDefaultFont(Context context, TextView... views) {
        setFont(FontStyle.regular, views);
    }

    /**
     * The font file is assets/fonts/FAMILY-Regular.ttf (-Bold, -Light).
     */
    private static Typeface getTypeface(Context context, FontStyle style) {
        String family = ThisApplication.getInstance().getAppInfo().getFont();
        if (family == null || family.isEmpty()) {
            family = DEFAULT_FONT;
        }
        String key = family + "-" + style;
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            typeface = loadTypeface(context, family, style);
            if (typeface == null) {
                typeface = loadTypeface(context, DEFAULT_FONT, style);
            }
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style == FontStyle.bold ? Typeface.BOLD : Typeface.NORMAL);
            }
            typefaces.put(key, typeface);
        }
        return typeface;
    }

    private static Typeface loadTypeface(Context context, String family, FontStyle style) {
        String name = style.name().substring(0, 1).toUpperCase() + style.name().substring(1);
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + family + "-" + name + ".ttf");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The text size: the base size times scale times the user's text scale (set in the toolbar).
     */
    public static void setTextScale(Context context, float scale, TextView... views) {
        float size = BASE_TEXT_SIZE * scale * getUserTextScale();
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * The base text size times the user's text scale.
     */
    public static void setTextScale(Context context, TextView... views) {
        setTextScale(context, 1f, views);
    }

    /**
     * The user's text scale, stored as a String in PrefKey.APP_TEXT_SCALE; 1 until one is set.
     */
    private static float getUserTextScale() {
        String scale = ThisApplication.getUserPreferences().getString(UserPreferences.PrefKey.APP_TEXT_SCALE);
        return scale != null ? Float.parseFloat(scale) : 1f;
    }

    public static void applyLineSpacing(Context context, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setLineSpacing(0f, 1.2f);
            }
        }
    }

    /**
     * Text in the primary colour.
     */
    public static void applyTextColor(Context context, TextView... views) {
        int color = getColor(context, ColorRole.primaryColor);
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(color);
            }
        }
    }

    /**
     * A plain background in the colour, with corners of radius dp and a border of stroke dp in
     * the primary colour.
     */
    public static void applyButtonBackground(Context context, View view, int color, int radius, int stroke) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dpToPx(context, radius));
        if (stroke > 0) {
            background.setStroke(DensityUtils.dpToPx(context, stroke), getColor(context, ColorRole.primaryColor));
        }
        view.setBackground(background);
    }

    /**
     * Shows the SVG icon in the icon colour (the primary colour).
     */
    public static void setIcon(Context context, ImageView view, File icon) {
        setIcon(context, view, icon, getColor(context, ColorRole.primaryColor));
    }

    /**
     * Shows the SVG icon painted in the colour; a missing icon leaves the view as it was.
     */
    public static void setIcon(Context context, ImageView view, File icon, int color) {
        if (view == null || icon == null) {
            return;
        }
        Drawable drawable = new SvgDrawable(icon.getAbsolutePath()).toDrawable(context);
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Shows the SVG icon painted in the scheme's fill colour.
     */
    public static void setIcon(Context context, ImageView view, File icon, ColorScheme scheme) {
        Integer color = parseColor(scheme.getFillColor());
        setIcon(context, view, icon, color != null ? color : getColor(context, ColorRole.primaryColor));
    }

    /**
     * The button's icon, width x height px in the icon colour: icon, and pressedIcon while pressed.
     */
    public static void setFabIcon(Context context, FloatingActionButton fab, File icon, File pressedIcon, int width, int height) {
        Drawable normal = fabDrawable(context, icon, width, height);
        Drawable pressed = fabDrawable(context, pressedIcon, width, height);
        if (normal == null) {
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        states.addState(new int[]{}, normal);
        fab.setImageDrawable(states);
    }

    private static Drawable fabDrawable(Context context, File icon, int width, int height) {
        if (icon == null) {
            return null;
        }
        SvgDrawable svg = new SvgDrawable(icon.getAbsolutePath());
        svg.setSize(width, height);
        Drawable drawable = svg.toDrawable(context);
        if (drawable != null) {
            drawable.setColorFilter(getColor(context, ColorRole.primaryColor), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * Loads the image at url, width x height px, painted in the tint colour.
     */
    public static void loadImage(ImageView view, String url, int width, int height, int tint) {
        File svg = AppInfo.getLocalFile(url);
        if (svg != null && svg.getName().endsWith(".svg")) {
            // svg icons are fetched at start; Glide has no svg decoder
            SvgDrawable drawable = new SvgDrawable(svg.getAbsolutePath());
            drawable.setSize(width, height);
            view.setImageDrawable(drawable.toDrawable(view.getContext()));
        } else {
            Glide.with(view).load(url).override(width, height).into(view);
        }
        view.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Loads a module's image (its url) into the view.
     */
    public static void loadSchemaImage(Context context, ImageView view, SchemaItem item) {
        Glide.with(context).load(AppInfo.buildImageUrl(item.getUrl())).into(view);
    }

    /**
     * The screen's size in pixels, times scale when one is given.
     */
    public static Point getScreenSize(Activity activity, Float scale) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        if (scale != null) {
            size.set(Math.round(size.x * scale), Math.round(size.y * scale));
        }
        return size;
    }

    public static String getModuleName(Module module) {
        return module.getName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    /**
     * Opens the screen as the app's navigation does (MainActivity.createDashboardItem).
     */
    public static void openController(Activity activity, Controller controller, String name, boolean enabled, boolean selected) {
        ((MainActivity) activity).createDashboardItem(new ControllerItem(controller, name, enabled, selected));
    }

    /**
     * Plays the address in the app's one audio player.
     */
    public static void playAudio(String url, Activity activity) {
        setCurrentAudio(url, activity);
        ((MainActivity) activity).getPlayerService().play(url);
    }

    /**
     * The audio that the player was last given.
     */
    public static void setCurrentAudio(String url, Activity activity) {
        currentAudio = url;
    }

    /**
     * Whether the app's audio is playing, as the screens that start and pause it tell.
     */
    public static void setAudioPlaying(boolean playing) {
        audioPlaying = playing;
    }
}
