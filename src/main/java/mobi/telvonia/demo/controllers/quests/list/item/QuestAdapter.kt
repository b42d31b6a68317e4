/*
 * Adapter for the quest list that leaves item count and row binding to a QuestPresenter and builds
 * each row from the quest_item layout.
 */
package mobi.telvonia.demo.controllers.quests.list.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.telvonia.demo.controllers.quests.list.QuestPresenter
import mobi.telvonia.thevoiceofhistory.R

class QuestAdapter(questPresenter: QuestPresenter, context: Context) : RecyclerView.Adapter<QuestViewHolder>() {

    private val context = context

    override fun onBindViewHolder(holder: QuestViewHolder, position: Int) {
        // The presenter fills the row itself, given the holder (which implements QuestItemView),
        // its position and the adapter's context.
        presenter?.bindQuest(holder, position, context);
    }

    private var  presenter= questPresenter

    override fun getItemCount(): Int {
        return presenter.getQuestCount();
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quest_item, parent, false)
        // The holder casts this context to MainActivity, so the adapter must be built with that
        // activity.
        return QuestViewHolder(view, context, presenter)
    }
}
