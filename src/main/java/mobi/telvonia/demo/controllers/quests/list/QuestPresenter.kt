/*
 * Holds the quest list for the list screen and connects the network, local Realm storage and the
 * attached QuestView. loadQuests posts the session token and language code through Retrofit's
 * asynchronous enqueue. Its callback stores the returned list and, on a 200 reply that
 * SessionUtils accepts, calls refreshView, which picks showQuests or showEmptyState. The
 * controller can instead inject a saved list through setQuests before calling refreshView.
 * bindQuest fills one adapter row from the same list plus any progress stored locally for that
 * quest.
 */
package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import android.util.Log
import app.api.ApiService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.realm.Realm
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.quests.list.item.QuestItemView
import mobi.telvonia.demo.controllers.quests.list.model.QuestShort
import mobi.telvonia.demo.controllers.quests.play.model.QuestPoints
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.SessionUtils
import mobi.telvonia.thevoiceofhistory.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestPresenter(private val apiInterface: ApiService) : MvpBasePresenter<QuestView>() {
    /**
     * This is the one list read by the controller, the view state and bindQuest. It is replaced as
     * a whole and never edited in place.
     */
    private var quests: List<QuestShort> = ArrayList()

    fun getQuests(): List<QuestShort> = quests

    fun setQuests(quests: List<QuestShort>) {
        this.quests = quests
    }

    fun refreshView() {
        // Nothing happens while no view is attached. Both branches end by clearing the
        // pull-to-refresh and progress spinners.
        ifViewAttached { view ->
            if (getQuests().isNotEmpty()) {
                view.showQuests()
            } else {
                view.showEmptyState()
            }
            view.hideRefresh()
            view.hideProgress()
        }
    }

    fun showEmptyMessage() {
        ifViewAttached { view -> view.showEmptyMessage() }
    }

    fun loadQuests() {
        val body = JsonObject()
        // With no attached view the request body stays empty and no request is sent.
        ifViewAttached { view ->
            val gson = Gson()
            // The session token and the current language code are the only request fields.
            body.add("token", gson.toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())))
            body.add("lang", gson.toJsonTree(ThisApplication.getUserPreferences().currentLang!!.code))
            (apiInterface.getQuestList(body)).enqueue(object : Callback<List<QuestShort>> {
                override fun onResponse(call: Call<List<QuestShort>>, response: Response<List<QuestShort>>) {
                    // error responses come without a body
                    response.body()?.let { setQuests(it.toMutableList()) }

                    // The body is stored before this check, so a non-200 reply with a body still
                    // replaces the list without showing it. A screen left meanwhile is not touched.
                    ifViewAttached { view ->
                        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
                            refreshView()
                        } else {
                            // Any non-200 code, or one rejected by checkResponse, shows the same
                            // error string.
                            view.showError(view.getContext().getString(R.string.api_teapot_response))
                        }

                        view.hideRefresh()
                        view.hideProgress()
                    }
                }

                override fun onFailure(call: Call<List<QuestShort>>, t: Throwable) {
                    // On a transport failure the old list stays as it was, and only the spinners
                    // are cleared.
                    Log.e("Error", "failure")

                    ifViewAttached { view ->
                        view.hideRefresh()
                        view.hideProgress()
                    }
                }
            })
        }
    }

    fun getQuestCount(): Int {
        // bindQuest indexes the list directly, so every position passed to it must be below this
        // count.
        return quests.size
    }

    fun bindQuest(holder: QuestItemView, position: Int, context: Context) {
        val quest = quests[position]

        // The reached indicator is hidden first and shown again only when a stored record exists,
        // so a row without stored progress shows none.
        holder.hideReached(position)
        holder.loadImage(AppInfo.buildImageUrl(quest.image))
        holder.setTime(quest.hours.toString())
        // Meters are shown as kilometres, for example 2500 becomes "2.5".
        holder.setLength((quest.meters / 1000.0).toString())
        holder.setTitle(quest.title.orEmpty())
        holder.bindClick(quest.id, context)

        // Every default instance opened here is closed at the end of the method.
        val mRealm = Realm.getDefaultInstance()
        mRealm.beginTransaction()

        // locally stored progress of this quest, if any
        val points = mRealm.where(QuestPoints::class.java)
        points.equalTo("id", quest.id)
        val mPoints = points.findFirst()
        if (mPoints != null) {
            // copyFromRealm returns an unmanaged object, whose points can be read without the live
            // query.
            val result = mRealm.copyFromRealm(mPoints)
            var reachedCount = 0
            // Points whose isLocked() is true are counted. For example, with 5 points of which 2
            // are locked, the row gets showReached(2, 5).
            result.getPoints()!!.forEach { point ->
                if (point.isLocked())
                    ++reachedCount
            }
            holder.showReached(reachedCount, result.getPoints()!!.size)
        }

        mRealm.commitTransaction()
        mRealm.close()
    }
}
