/*
 * Keeps a quest list and its scroll position across a Bundle for a Mosby restorable view state.
 * Both are written as Gson JSON strings under fixed keys and parsed back on restore.
 */
package mobi.telvonia.demo.controllers.quests.list.model

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import mobi.telvonia.demo.controllers.quests.list.QuestView

class QuestListViewState: RestorableViewState<QuestView> {

    companion object {
        private val articlesKey = "ARTICLES_LIST"
        private val positionKey = "RV_POSITION"
    }
    /**
     * The TypeToken subclass keeps the Collection<QuestShort> type, so Gson builds QuestShort
     * elements rather than plain maps.
     */
    private class ShortListToken : TypeToken<Collection<QuestShort>>()

    override fun saveInstanceState(out: Bundle) {
        out.putString(articlesKey, Gson().toJson(questsShortList))
        out.putString(positionKey, Gson().toJson(scrollPosition))
    }

    /**
     * Saving before this is set or restored throws UninitializedPropertyAccessException.
     */
    lateinit var questsShortList: List<QuestShort>
    var scrollPosition = 0
        private set

    override fun restoreInstanceState(`in`: Bundle): RestorableViewState<QuestView>? {
        val listType = ShortListToken().type
        val list = Gson().fromJson<Collection<QuestShort>>(`in`.getString(articlesKey),
                listType) as Collection<QuestShort>
        questsShortList = ArrayList(list)
        scrollPosition = Gson().fromJson(`in`.getString(positionKey), Int::class.java)
        return null
    }

    override fun apply(view: QuestView, retained: Boolean) {
        // Nothing to do here
    }
}
