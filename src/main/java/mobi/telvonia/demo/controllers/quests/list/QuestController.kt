/*
 * Runs the quest list screen as a Conductor controller tied to QuestPresenter through Mosby's
 * view-state support. A fresh state makes the presenter load quests from the network. A restored
 * state either refills the presenter from the saved QuestListViewState or reuses a retained
 * presenter, and both paths end in refreshView. The presenter then calls back into showQuests,
 * hideRefresh and hideProgress, and showQuests writes the current list into the view state so a
 * later restore can rebuild it.
 */
package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.api.ApiService
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import mobi.telvonia.demo.controllers.quests.list.item.QuestAdapter
import mobi.telvonia.demo.controllers.quests.list.model.QuestListViewState
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

class QuestController constructor() : MvpViewStateController<QuestView, QuestPresenter, QuestListViewState>(), QuestView {
    /**
     * Returns the hosting activity, which the presenter uses for the session token and string
     * resources.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    /**
     * These views are set by ButterKnife in onCreateView, so they can only be read after that
     * call.
     */
    @BindView(R.id.swipeRefreshLayout) lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.circle_progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.viewSwitcher) lateinit var viewSwitcher: ViewSwitcher
    @BindView(R.id.list_recycler_view) lateinit var recyclerView: RecyclerView

    override fun createPresenter(): QuestPresenter {
        // Each presenter gets a Retrofit service built by ApiClient.
        return QuestPresenter(ApiClient.createService<ApiService>(ApiService::class.java))
    }

    override fun createViewState(): QuestListViewState {
        return QuestListViewState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.quests_list_controller, container, false)
        // Binding happens here because onAttach and showQuests read the bound fields straight
        // away.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Back from a quest, the kept rows show its progress as it is now.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.alternativeColor))
        // A pull starts a new network load, and the request's callbacks clear the spinner through
        // hideRefresh.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.getQuests().toMutableList().clear()
            presenter.loadQuests()
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onNewViewStateInstance() {
        // Only a fresh state reaches the network here. A restored state goes through
        // onViewStateInstanceRestored instead.
        presenter.loadQuests()
    }

    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
        // When the state was not retained, the presenter's list is replaced with the saved one and
        // the scroll position is restored. A retained presenter still holds its list, which the new
        // view shows again.
        if (!instanceStateRetained) {
            presenter.setQuests(viewState.questsShortList.toMutableList())
            presenter.refreshView()
            recyclerView.scrollToPosition(viewState.scrollPosition)
        } else {
            presenter.refreshView()
        }
    }

    override fun showQuests() {
        // An empty list is handed to showEmptyState and leaves the switcher alone.
        if (presenter.getQuests().isEmpty()) {
            showEmptyState()
        } else {
            // A ViewSwitcher cycles between its two children, so calling showNext while the list
            // is already shown would switch back away from it.
            if (viewSwitcher.currentView !== recyclerView) {
                viewSwitcher.showNext()
            }
            // Storing the list here lets a restore that lost the presenter refill it from the view
            // state.
            viewState.questsShortList = presenter.getQuests()
            val context = getContext()
            // Each call builds a new adapter that reads rows straight from the presenter.
            recyclerView.adapter = QuestAdapter(presenter, context)
            val manager = LinearLayoutManager(context)
            recyclerView.layoutManager = manager
        }
    }

    override fun showEmptyState() {
    }

    override fun showEmptyMessage() {

    }

    override fun showError(text: String) {

    }

    override fun hideProgress() {
        // GONE also removes the spinner from layout, not just from sight.
        progressBar.visibility = View.GONE
    }

    override fun hideRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }
}
