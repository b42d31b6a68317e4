/*
 * Scales by the display density: 10 dp at density 2.625 is 26.25, which dpToPx rounds to 26 px.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;

/**
 * Conversions between dp and the screen's pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
