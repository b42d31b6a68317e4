/*
 * Loads one quest's details from the API, shows them in the attached view, and can remove the
 * quest's locally stored points from Realm. loadDetails sends the session token, the quest id and
 * the current language code, then stores any non-null response body in item. On success it calls
 * showDetails, which fills the view from item. showDetails and deleteQuestPoints both read item,
 * so they must run only after a response has set it.
 */
package mobi.telvonia.demo.controllers.quests.details

import android.location.Location
import android.util.Log
import app.api.ApiService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter
import mobi.telvonia.demo.controllers.news.details.model.MediaItem
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.play.model.QuestPoints
import mobi.telvonia.demo.utils.SessionUtils
import mobi.telvonia.thevoiceofhistory.R

class QuestDetailsPresenter(api: ApiService, val questId: Int) : BaseDetailsPresenter<QuestDetailsView, Quest>(api, questId) {

    lateinit var location: Location

    override fun showDetails() {
        ifViewAttached(
                object : MvpBasePresenter.ViewAction<QuestDetailsView> {
                    override fun run(view: QuestDetailsView) {
                        view.setDescription(item.desc)
                        view.setTitle(item.title)
                        view.setupClickListeners()
                        // The quest's own image, if present, goes first with an empty title,
                        // followed by the quest's media; an image plus two media items gives three
                        // entries.
                        val mediaList = mutableListOf<MediaItem>()
                        if (item.image != null) {
                            val mediaItem = MediaItem()
                            mediaItem.title = ""
                            mediaItem.url = item.image
                            mediaList.add(mediaItem)
                        }
                        item.media?.let { mediaList.addAll(it) }
                        view.showMedia(mediaList)
                        // Dividing by 1000.0 gives kilometres with the fraction kept: 2500 meters
                        // gives 2.5, whereas integer division would give 2.
                        view.showLength(item.meters / 1000.0)
                        view.showRouteTime(item.hours.toDouble())
                        view.showRouteDistance(item.meters.toDouble())
                    }
                }
        )
    }

    override fun loadDetails() {
        ifViewAttached(
                object : MvpBasePresenter.ViewAction<QuestDetailsView> {
                    override fun run(view: QuestDetailsView) {
                        val body = JsonObject()
                        // The token is read through the view's context, so the request is built
                        // and sent only while a view is attached.
                        body.add("token", Gson().toJsonTree(SessionUtils.getInstance(view.context).getToken(view.context)))
                        body.add("id_quest", Gson().toJsonTree(questId))
                        // The non-null assertion throws a NullPointerException if no current
                        // language is set.
                        body.add("lang", Gson().toJsonTree(ThisApplication.getUserPreferences().currentLang!!.code))
                        val call = apiService.getQuestDetails(body)
                        call.enqueue(object : Callback<Quest> {
                            override fun onResponse(call: Call<Quest>, response: Response<Quest>) {
                                val quest = response.body()
                                // The body is stored before the status checks, so a non-null body
                                // is kept in item even when the checks below reject the response.
                                if (quest != null) {
                                    item = quest
                                }
                                // Details appear only if the status is 200, SessionUtils accepts the
                                // code and the body is non-null. Every other case shows the same
                                // generic message. A screen left meanwhile is not touched.
                                ifViewAttached { view ->
                                    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.context) && quest != null) {
                                        showDetails()
                                    } else {
                                        view.showMessage(view.context.getString(R.string.api_teapot_response))
                                    }
                                }
                            }

                            // Retrofit calls this when no usable response arrives, for example on
                            // a network error, and the user sees the same message as for a
                            // rejected response.
                            override fun onFailure(call: Call<Quest>, throwable: Throwable) {
                                Log.e("Error", "failure")
                                ifViewAttached { view -> view.showMessage(view.context.getString(R.string.api_teapot_response)) }
                            }
                        })
                    }
                }
        )
    }

    // Removes the locally stored points of the current quest.
    fun deleteQuestPoints() {
        // Opens the default Realm, deletes the matching points in one transaction and closes the
        // instance; with no matches, the delete removes nothing.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.where(QuestPoints::class.java).equalTo("id", item.id).findAll().deleteAllFromRealm()
        realm.commitTransaction()
        realm.close()
    }

}
