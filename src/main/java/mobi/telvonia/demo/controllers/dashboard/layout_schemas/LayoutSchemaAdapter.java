/*
 * Turns SchemaItems into rows whose layout depends on a variant fixed at construction.
 * onCreateViewHolder picks one of three layouts. onBindViewHolder passes each item to Holder.bind
 * with a flag saying whether to try the module image, and bind falls back to the local icon. Every
 * layout must contain the two ids Holder looks up. LayoutSchemaAdapter2 reuses this holder
 * creation with variant 4.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The modules of a home screen layout; the variant picks the row: image tiles in a grid (4) or
 * in a horizontal list (5, 8), or icon rows (6, 9). A row opens its module.
 */
public class LayoutSchemaAdapter extends RecyclerView.Adapter<LayoutSchemaAdapter.Holder> {

    private final List<SchemaItem> items;
    private final int variant;

    public LayoutSchemaAdapter(List<SchemaItem> items, int variant) {
        this.items = items;
        this.variant = variant;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Variants 6 and 9 give the row layout, 5 and 8 the card, and any other value, 4 included,
        // the tile. There is one view type, so viewType is not used.
        int layout = variant == 6 || variant == 9 ? R.layout.schema_item_row
                : variant == 5 || variant == 8 ? R.layout.schema_item_card : R.layout.schema_item_tile;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The flag is false exactly for the row variants, so rows show icons while tiles and cards
        // try images first.
        holder.bind(items.get(position), variant != 6 && variant != 9);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            // bind writes to both views, so each of the three layouts must hold these ids.
            // findViewById returns null for a missing id, and setText would then throw.
            image = view.findViewById(R.id.schema_a_menu_item_image);
            name = view.findViewById(R.id.schema_a_menu_item_text);
        }

        /**
         * Shows the module's name and its image (withImage) or its icon.
         */
        void bind(SchemaItem item, boolean withImage) {
            name.setText(item.getName());
            ThemeUtils.setFont(ThemeUtils.FontStyle.bold, name);
            ThemeUtils.setTextScale(name.getContext(), name);
            // The icon is used only when the image is not. For example, withImage true with a null
            // url falls back to the icon, and withImage false ignores the url.
            File icon = AppInfo.getLocalFile(item.getIcon());
            if (withImage && item.getUrl() != null) {
                ThemeUtils.loadSchemaImage(image.getContext(), image, item);
            } else if (icon != null) {
                ThemeUtils.setIcon(image.getContext(), image, icon);
            }
            // The context is cast to MainActivity, so a click throws unless the view's context is
            // that activity. Each rebind replaces the listener with one holding the newly bound
            // item.
            itemView.setOnClickListener(v -> ((MainActivity) v.getContext()).openModule(item));
        }
    }
}
