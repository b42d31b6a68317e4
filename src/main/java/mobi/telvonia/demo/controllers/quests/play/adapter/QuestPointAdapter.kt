package mobi.telvonia.demo.controllers.quests.play.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.telvonia.demo.controllers.quests.play.QuestPlayPresenter
import mobi.telvonia.thevoiceofhistory.R

/**
 * Holds no rows itself. The count and each cell's content come from the presenter on every call.
 */
class QuestPointAdapter(private var presenter: QuestPlayPresenter, private val context: Context)
    : RecyclerView.Adapter<QuestPointViewHolder>() {

    override fun getItemCount(): Int {
        return presenter.getNumberOfItems()
    }

    override fun onBindViewHolder(holder: QuestPointViewHolder, position: Int) {
        presenter.configurePointCell(holder, position, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestPointViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val questPointRow = LayoutInflater.from(parent.context)
                .inflate(R.layout.quest_point_item, parent, false)
        return QuestPointViewHolder(questPointRow, context, presenter)
    }
}
