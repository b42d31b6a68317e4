/*
 * Delegates view creation to an inner LayoutSchemaAdapter built with variant 4, so every row uses
 * the tile layout. It binds items itself, so the image-or-icon choice comes from withImages
 * instead of the variant.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;

/**
 * The modules as tiles of a grid: with their images, or (withImages false) with their icons.
 */
public class LayoutSchemaAdapter2 extends RecyclerView.Adapter<LayoutSchemaAdapter.Holder> {

    private final LayoutSchemaAdapter tiles;
    private final List<SchemaItem> items;
    private final boolean withImages;

    public LayoutSchemaAdapter2(List<SchemaItem> items, boolean withImages) {
        // Only this inner adapter's onCreateViewHolder is used. It shares the same items list.
        this.tiles = new LayoutSchemaAdapter(items, 4);
        this.items = items;
        this.withImages = withImages;
    }

    @NonNull
    @Override
    public LayoutSchemaAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return tiles.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull LayoutSchemaAdapter.Holder holder, int position) {
        // With withImages false, items show only their local icons, even when they have a url.
        holder.bind(items.get(position), withImages);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
