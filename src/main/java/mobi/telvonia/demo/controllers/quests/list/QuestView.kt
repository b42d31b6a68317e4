package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Screen operations the presenter calls: list or empty states, errors, spinners, and a context.
 */
interface QuestView : MvpView {
    fun showQuests()
    fun showError(text: String)
    fun hideProgress()
    fun hideRefresh()
    fun showEmptyMessage()
    fun showEmptyState()
    fun getContext(): Context
}
