/*
 * Mosby restorable view state for the quest play screen that keeps nothing: saving writes no data,
 * restoring returns null, and apply changes no view.
 */
package mobi.telvonia.demo.controllers.quests.play.model

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

import mobi.telvonia.demo.controllers.quests.play.QuestPlayView

class QuestPointViewState : RestorableViewState<QuestPlayView> {
    override fun saveInstanceState(out: Bundle) {

    }

    override fun restoreInstanceState(`in`: Bundle?): RestorableViewState<QuestPlayView>? {
        return null
    }

    override fun apply(view: QuestPlayView?, retained: Boolean) {
    }
}
