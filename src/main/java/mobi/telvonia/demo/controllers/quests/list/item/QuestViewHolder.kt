/*
 * Styles and fills one quest row and implements the QuestItemView calls a QuestPresenter uses to
 * push data into it. Styling is done once in init: fonts, text scales, white text and icons, a
 * themed background, and a dotted-circle badge for reached stopovers that starts hidden. The
 * presenter then calls the setters on each bind. Several of them post work through
 * MainActivity.runOnUiThread, so the context given must be that activity. bindClick wires the row
 * to open the details of one quest.
 */
package mobi.telvonia.demo.controllers.quests.list.item

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.realm.Realm

import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsController
import mobi.telvonia.demo.controllers.quests.list.QuestPresenter
import mobi.telvonia.demo.start_section.data.model.IconIds
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.DensityUtils.dpToPx
import mobi.telvonia.demo.utils.ThemeUtils.ColorRole
import mobi.telvonia.demo.utils.ThemeUtils.FontStyle
import mobi.telvonia.demo.utils.ThemeUtils.getColor
import mobi.telvonia.demo.utils.ThemeUtils.setFont
import mobi.telvonia.demo.utils.ThemeUtils.setTextScale
import app.model.ControllerItem
import app.resources.ids.ViewIds
import app.shared.core.graphics.svg.SvgDrawable
import mobi.telvonia.thevoiceofhistory.R

class QuestViewHolder(
        itemView: View,
        private val context: Context,
        val presenter: QuestPresenter
) : RecyclerView.ViewHolder(itemView), QuestItemView {

    /**
     * Sets a bold font and a 1.4 text scale on the title. When init runs on the UI thread,
     * runOnUiThread runs this at once, so the title's setTextScale and setFont calls later in init
     * are applied after it.
     */
    private class BoldTitleTask(private val view: View) : Runnable {
        override fun run() {
            setFont(FontStyle.bold, view.findViewById<TextView>(ViewIds.title))
            setTextScale(view.context, 1.4f, view.findViewById<TextView>(ViewIds.title))
        }
    }

    init {
        (this.context as MainActivity).runOnUiThread(BoldTitleTask(itemView))
        itemView.findViewById<ConstraintLayout>(ViewIds.item_container)
                .setBackgroundColor(getColor(this.context, ColorRole.kolor2))

        setTextScale(context, 1.6f, itemView.findViewById<TextView>(ViewIds.title));
        setTextScale(context, 1.3f, itemView.findViewById<TextView>(ViewIds.reached))

        setFont(FontStyle.light, itemView.findViewById<TextView>(ViewIds.time_text), itemView.findViewById<TextView>(ViewIds.length_text))
        setFont(FontStyle.regular, itemView.findViewById<TextView>(ViewIds.title), itemView.findViewById<TextView>(ViewIds.reached))
        itemView.findViewById<TextView>(ViewIds.time_text).setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.karta_white
                )
        )
        itemView.findViewById<TextView>(ViewIds.length_text).setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.karta_white
                )
        )
        setTextScale(context, 0.75f, itemView.findViewById<TextView>(ViewIds.length_text), itemView.findViewById<TextView>(ViewIds.time_text))

        // Icons are rendered from SVG files that AppInfo finds by icon id. toDrawable can yield
        // null, and then the image view keeps its current background.
        val timeSVG = SvgDrawable(AppInfo.getIcon(IconIds.i_route_time).absolutePath).toDrawable(context)

        timeSVG?.let {
            // SRC_IN paints every opaque pixel of the icon white, so only its shape is kept.
            it.setColorFilter(
                    ContextCompat.getColor(
                            context,
                            R.color.karta_white
                    ), PorterDuff.Mode.SRC_IN)
            itemView.findViewById<ImageView>(ViewIds.time_image).background = it
        }
        val lengthSVG = SvgDrawable(AppInfo.getIcon(IconIds.i_route_distance).absolutePath).toDrawable(context)
        lengthSVG?.let {
            it.setColorFilter(
                    ContextCompat.getColor(
                            context,
                            R.color.karta_white
                    ), PorterDuff.Mode.SRC_IN
            )
            itemView.findViewById<ImageView>(ViewIds.length_image).background = it
        }

        // The cast requires the resource to be a shape drawable. It gets a solid 3 dp white stroke
        // (dash width and gap of 0) and the theme fill.
        val dottedCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled) as GradientDrawable
        dottedCircle.setStroke(dpToPx(this.context, 3), ContextCompat.getColor(this.context, R.color.karta_white), 0f, 0f)
        dottedCircle.setColor(getColor(this.context, ColorRole.kolor2))
        itemView.findViewById<TextView>(ViewIds.reached).background = dottedCircle

        // The badge stays hidden until the presenter calls showReached.
        itemView.findViewById<TextView>(ViewIds.reached).visibility = View.GONE
    }

    /**
     * Glide loads the url center-cropped into the image view, and the let block skips loading when
     * the layout has no such view. The request is tied to the application context, not the
     * activity.
     */
    override fun loadImage(url: String) {
        (this@QuestViewHolder.context as MainActivity).runOnUiThread {
            itemView.findViewById<ImageView>(ViewIds.image)?.let {
                Glide.with(context.applicationContext)
                    .load(url)
                    .apply(RequestOptions.centerCropTransform()).into(itemView.findViewById<ImageView>(ViewIds.image))
            }
        }
    }

    override fun setTime(value: String) {
        val timeHoursValue = value.toDouble().toInt()
        var timeHoursString: String? = null
        timeHoursValue.let {
            timeHoursString = if (it / 60 != 0) {
                (it / 60).toString() + " H " + (it % 60).toString() + " MIN"
            } else {
                "${it % 60}" + " MIN"
            }
            timeHoursString?.let {
                itemView.findViewById<TextView>(ViewIds.time_text).text = (it)
            }
        }
    }

    /**
     * Two decimals plus " KM", so "3.456" becomes "3.46 KM". The format uses the default locale,
     * so the separator can be a comma.
     */
    override fun setLength(value: String) {
        value.toDouble().let {
            itemView.findViewById<TextView>(ViewIds.length_text).text = String.format("%.02f", it) + " KM";
        }
    }

    override fun setTitle(text: String) {
        (this.context as MainActivity).runOnUiThread {
            itemView.findViewById<TextView>(ViewIds.title).text = text
        }
    }

    override fun hideReached(maxStopover: Int) {
        itemView.findViewById<TextView>(ViewIds.reached).visibility = View.GONE;
    }


    /**
     * Shows reached over total, so 3 of 7 gives "3/7".
     */
    override fun showReached(reached: Int, maxStopover: Int) {
        itemView.findViewById<TextView>(ViewIds.reached).visibility = View.VISIBLE;
        itemView.findViewById<TextView>(ViewIds.reached).text = "$reached" + "/" + "$maxStopover";
    }

    /**
     * On the UI thread this opens the default Realm, runs an empty transaction, closes it, and
     * calls presenter.showEmptyMessage before the click listener is set.
     */
    override fun bindClick(questId: Int, context: Context) {
        (context as MainActivity).runOnUiThread{
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.commitTransaction()
            realm.close()
            presenter.showEmptyMessage()

            itemView?.let {
                // A new listener replaces the earlier one, so a recycled row opens only the quest
                // it was last bound to. The click passes a QuestDetailsController for questId to
                // MainActivity.createDashboardItem.
                it.findViewById<ConstraintLayout>(ViewIds.item_container).setOnClickListener {
                    val controller = QuestDetailsController()
                    controller.withItemId(questId)
                    (context as MainActivity).createDashboardItem(
                        ControllerItem(
                            controller,
                            "QuestDetailsController",
                            true,
                            false
                        )
                    )
                }
            }
        }
    }

}
