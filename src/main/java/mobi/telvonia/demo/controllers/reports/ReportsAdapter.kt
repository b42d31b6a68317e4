/*
 * Shows a list of bitmaps as square cards in a RecyclerView. Each cell's image is loaded through
 * Glide, and a tap on the cell's close button is passed to the owner as that item's index.
 */
package mobi.telvonia.demo.controllers.reports

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import mobi.telvonia.thevoiceofhistory.R

/**
 * The caller owns both the bitmap list and the callback. The adapter only reads images, so
 * removing an entry needs the caller to notify the adapter itself.
 */
class ReportsAdapter(private val images: ArrayList<Bitmap>, val closeButtonCallback: (index: Int) -> Unit) :
    RecyclerView.Adapter<ReportsAdapter.CellViewHolder>() {

    class CellViewHolder(val layout: CardView) : RecyclerView.ViewHolder(layout)

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        Glide.with(holder.layout)
            .load(images[position])
            .into(holder.layout.findViewById<ImageView>(ViewIds.reports_image))

        val closeButton = holder.layout.findViewById<MaterialButton>(ViewIds.reports_cell_close_button)
        closeButton.setOnClickListener {
            // Passes the position this cell was bound with, not one read again at tap time.
            closeButtonCallback(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val cell = LayoutInflater.from(parent.context)
            .inflate(R.layout.reports_image_cell, parent, false) as CardView

        // Square cells, two per row
        val cellSize = (parent.measuredWidth / 2) - 12

        // With a parent measured at 1000 px wide, each side is 1000 / 2 - 12 = 488 px.
        cell.layoutParams.height = cellSize
        cell.layoutParams.width = cellSize

        return CellViewHolder(cell)
    }

    /**
     * Item count is simply the list size, so an empty list shows no cells.
     */
    override fun getItemCount() = images.size


}
