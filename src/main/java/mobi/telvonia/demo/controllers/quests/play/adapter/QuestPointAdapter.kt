package mobi.telvonia.demo.controllers.quests.play.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.telvonia.demo.controllers.quests.play.QuestPlayPresenter
import mobi.telvonia.thevoiceofhistory.R

import org.greenrobot.eventbus.EventBus

/**
 * Holds no rows itself. The count and each cell's content come from the presenter on every call.
 */
class QuestPointAdapter(private var presenter: QuestPlayPresenter, private val context: Context)
    : RecyclerView.Adapter<QuestPointViewHolder>() {

    override fun getItemCount(): Int {
        return presenter.getNumberOfItems()
    }

    override fun onBindViewHolder(holder: QuestPointViewHolder, position: Int) {
        // A recycled holder left the bus in onViewRecycled; it joins it again for its new row.
        if (!EventBus.getDefault().isRegistered(holder)) EventBus.getDefault().register(holder)
        presenter.configurePointCell(holder, position, context)
    }

    /**
     * A holder taken off the strip leaves the bus, which would otherwise keep it and its activity.
     */
    override fun onViewRecycled(holder: QuestPointViewHolder) {
        EventBus.getDefault().unregister(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestPointViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val questPointRow = LayoutInflater.from(parent.context)
                .inflate(R.layout.quest_point_item, parent, false)
        return QuestPointViewHolder(questPointRow, context, presenter)
    }
}
