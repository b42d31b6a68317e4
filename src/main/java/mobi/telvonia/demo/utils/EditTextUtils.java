package mobi.telvonia.demo.utils;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Helpers for text fields.
 */
public class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Draws the field's cursor in the colour, 2 px wide (Android 10 and later; older versions keep
     * their cursor).
     */
    public static void setCursorColor(ThemeUtils themeUtils, EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            cursor.setSize(2, (int) editText.getTextSize());
            editText.setTextCursorDrawable(cursor);
        }
    }
}
