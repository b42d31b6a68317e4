/*
 * Wraps the four views of a fixed menu slot. setItem must come before setUp, because setUp reads
 * the item's name and icon at once and throws on a null item.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;

/**
 * One fixed menu slot of a home screen layout: shows a module's icon and name and opens it.
 */
public class MenuItemHolder {

    private final LinearLayout selector;
    private final ImageView image;
    private final TextView text;
    private final LinearLayout container;
    private SchemaItem item;

    public MenuItemHolder(LinearLayout selector, ImageView image, TextView text, LinearLayout container) {
        this.selector = selector;
        this.image = image;
        this.text = text;
        this.container = container;
    }

    public void setItem(SchemaItem item) {
        this.item = item;
    }

    public void setUp(Activity activity) {
        // The container is made visible only here, so a slot whose setUp never runs keeps the
        // visibility its layout gives it.
        container.setVisibility(View.VISIBLE);
        text.setText(item.getName());
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, text);
        ThemeUtils.setTextScale(activity, text);
        File icon = AppInfo.getLocalFile(item.getIcon());
        // With no local icon file, the image view is left as it was, while the name is always set.
        if (icon != null) {
            ThemeUtils.setIcon(activity, image, icon);
        }
        // The lambda reads the item field at click time, so a later setItem changes what the slot
        // opens. The activity must be a MainActivity, or the click throws.
        selector.setOnClickListener(v -> ((MainActivity) activity).openModule(item));
    }
}
