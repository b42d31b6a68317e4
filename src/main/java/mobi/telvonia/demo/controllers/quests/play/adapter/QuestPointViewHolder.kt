/*
 * Drives one quest point row through its PointView calls. loadImage, setTitle, setMarkType and
 * bindClickListener each post their view work through runOnUiThread on the context cast to
 * MainActivity, so a holder built with any other context throws ClassCastException. setMarkType
 * and onEvent switch the row between two looks: the title alone, or the hover overlay with a mark
 * icon over a hidden title. The tap listener hands the row's current adapterPosition to
 * presenter.onPointTapped. Construction registers the holder on the default EventBus and styles
 * the container and title before any bind.
 */
package mobi.telvonia.demo.controllers.quests.play.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.controllers.quests.play.QuestPlayPresenter
import mobi.telvonia.demo.controllers.quests.play.model.QuestPointsAdapterEvent
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every holder in use is registered on the default EventBus (QuestPointAdapter unregisters the
 * recycled ones), so each one receives every QuestPointsAdapterEvent and filters it by
 * adapterPosition.
 */
class QuestPointViewHolder(view: View, private val context: Context, val presenter: QuestPlayPresenter)
    : RecyclerView.ViewHolder(view), PointView {

    /**
     * Because the holder registers here, the adapter's first onBindViewHolder finds it already on
     * the bus and skips a second register call.
     */
    init {
        EventBus.getDefault().register(this)
        view.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.kolor2));
        (context as MainActivity).runOnUiThread(ShowTitleTask(view))
    }

    /**
     * Sets the regular font and a 1.0 text scale on the title; runOnUiThread runs it at once when
     * the holder is built on the UI thread, and otherwise queues it.
     */
    private class ShowTitleTask(private val view: View): Runnable {
        override fun run() {
            ThemeUtils.setFont(ThemeUtils.FontStyle.regular, view.findViewById<AppCompatTextView>(R.id.point_title))
            ThemeUtils.setTextScale(view.context, 1.0f, *arrayOf<TextView>(view.findViewById<AppCompatTextView>(R.id.point_title)))
        }

    }

    /**
     * Glide is given the application context, so the load follows the app's lifecycle rather than
     * the activity's; a row whose layout lacks R.id.image loads nothing.
     */
    override fun loadImage(url: String) {
        (context as MainActivity).runOnUiThread(object: Runnable {
            override fun run() {
                val imageContainer = itemView.findViewById<ImageView>(R.id.image);
                if (imageContainer != null) {
                    Glide.with(this@QuestPointViewHolder.context.applicationContext)
                            .load(url)
                            .apply(RequestOptions.centerCropTransform())
                            .into(itemView.findViewById<ImageView>(R.id.image))
                }
            }
        })
    }

    override fun setHighlight(number: Int) {
    }

    override fun clearSelection(position: Int) {
    }

    /**
     * A markType outside 0, 1 and 2 changes no visibility but still invalidates the container; for
     * example, 3 keeps whatever look the row already had.
     */
    override fun setMarkType(markType: Int) {
        (context as MainActivity).runOnUiThread(object: Runnable {
            override fun run() {
                // 0 shows the title; 1 and 2 cover it with a mark icon
                when (markType) {
                    0 -> {
                        itemView.findViewById<View>(R.id.point_hover_view).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.point_mark).visibility = View.GONE
                        itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.point_title).visibility = View.VISIBLE
                    }
                    1 -> {
                            // The icon is rebuilt from its vector resource on each call, using the
                            // item view's theme.
                            val walking = VectorDrawableCompat.create(itemView.context.resources, R.drawable.ic_directions_walk_black_24dp, itemView.context.theme)
                            itemView.findViewById<ImageView>(R.id.point_mark).setImageDrawable(walking)
                            itemView.findViewById<View>(R.id.point_hover_view).visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.point_mark).visibility = View.VISIBLE
                            itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.point_title).visibility = View.GONE
                    }
                    2 -> {
                            val key = VectorDrawableCompat.create(itemView.context.resources, R.drawable.ic_help_black_24dp, itemView.context.theme)
                            itemView.findViewById<ImageView>(R.id.point_mark).setImageDrawable(key)
                            itemView.findViewById<View>(R.id.point_hover_view).visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.point_mark).visibility = View.VISIBLE
                            itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.point_title).visibility = View.GONE
                    }
                }
                itemView.findViewById<ConstraintLayout>(R.id.container).invalidate();
            }
        })
    }

    /**
     * With no threadMode this runs on the thread that posted the event and touches views directly,
     * so posts must come from the UI thread. For example, an event with position 2 reverts only
     * the row now bound at 2, the same as markType 0 except that the container is not invalidated.
     */
    @Subscribe
    fun onEvent(event: QuestPointsAdapterEvent) {
        // Only the holder whose adapterPosition equals event.position goes back to showing its title.
        if (event.position == adapterPosition) {
            itemView.findViewById<View>(R.id.point_hover_view).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.point_mark).visibility = View.GONE
            itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.point_title).visibility = View.VISIBLE
        }
    }

    /**
     * As with the other setters, a call made off the UI thread returns before the text is actually
     * applied.
     */
    override fun setTitle(text: String) {
        (context as MainActivity).runOnUiThread(object: Runnable {
            override fun run() {
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.point_title).text = text
            }
        })
    }

    /**
     * The tap ignores the position argument and reads adapterPosition when the click happens. The context
     * argument, not the field, is cast here.
     */
    override fun bindClickListener(position: Int, context: Context) {
        (context as MainActivity).runOnUiThread(object: Runnable {
            override fun run() {
                // setOnClickListener replaces any earlier listener, so binding the same holder
                // again still leaves just one listener.
                itemView
                        .findViewById<ConstraintLayout>(R.id.container)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                presenter.onPointTapped(position = adapterPosition)
                            }
                        })
            }
        })
    }
}
