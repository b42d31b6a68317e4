package mobi.telvonia.demo.controllers.garbagecollection

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import app.api.ApiService
import app.api.response.CouponResponse
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.garbagecollection.model.Region
import mobi.telvonia.demo.utils.SessionUtils
import mobi.telvonia.thevoiceofhistory.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's garbage-region subscriptions, kept on the server per device uuid: loads the
 * subscribed ids and the regions that name them, subscribes to a region picked in the search and
 * unsubscribes. Requests do not need the view (a region is picked while the search screen covers
 * this one); answers go to the view when one is attached.
 */
class GarbageCollectionPresenter(private val api: ApiService) : MvpBasePresenter<GarbageCollectionView>() {

    fun loadSubscriptions() {
        api.getGarbageTagSubscriptionUsers(params()).enqueue(object : Callback<List<Int>> {
            override fun onResponse(call: Call<List<Int>>, response: Response<List<Int>>) {
                val ids = response.body()
                if (ids != null && SessionUtils.checkResponse(response.code(), ThisApplication.getInstance()))
                    ifViewAttached { it.setSubscribedIds(ids) }
                else
                    showError(response)
            }

            override fun onFailure(call: Call<List<Int>>, t: Throwable) = showFailure()
        })
    }

    /**
     * All regions (a search for the empty text), to name the subscribed ids. Asked in "pl" as the
     * search screen asks, so chips name regions as the search lists them.
     */
    fun loadRegions() {
        val params = params()
        params.addProperty("lang", "pl")
        params.addProperty("search_string", "")
        api.searchGarbageTags(params).enqueue(object : Callback<List<Region>> {
            override fun onResponse(call: Call<List<Region>>, response: Response<List<Region>>) {
                val regions = response.body()
                if (regions != null && SessionUtils.checkResponse(response.code(), ThisApplication.getInstance()))
                    ifViewAttached { it.showRegions(regions) }
                else
                    showError(response)
            }

            override fun onFailure(call: Call<List<Region>>, t: Throwable) = showFailure()
        })
    }

    /**
     * Subscribes to the region, then has the view reload the subscriptions.
     */
    fun selectRegion(regionId: Int) {
        subscription(regionId, true) { ifViewAttached { it.refreshRegions(regionId) } }
    }

    fun unsubscribe(regionId: Int) {
        subscription(regionId, false) { }
    }

    private fun subscription(regionId: Int, subscribe: Boolean, done: () -> Unit) {
        val params = params()
        params.addProperty("tag_id", regionId.toString())
        params.addProperty("subscribe", subscribe)
        api.getGarbageTagSubscription(params).enqueue(object : Callback<CouponResponse> {
            override fun onResponse(call: Call<CouponResponse>, response: Response<CouponResponse>) {
                if (SessionUtils.checkResponse(response.code(), ThisApplication.getInstance()))
                    done()
                else
                    showError(response)
            }

            override fun onFailure(call: Call<CouponResponse>, t: Throwable) = showFailure()
        })
    }

    private fun params(): JsonObject {
        val app = ThisApplication.getInstance()
        val params = JsonObject()
        params.addProperty("uuid", SessionUtils.getInstance(app).uuid)
        params.addProperty("lang", app.settings.language)
        return params
    }

    /**
     * Shows the message of the error body, when it has one.
     */
    private fun showError(response: Response<*>) {
        val message = response.errorBody()?.string()?.let { Gson().fromJson(it, CouponResponse::class.java)?.message }
        if (message != null)
            ifViewAttached { it.showMessage(message) }
    }

    private fun showFailure() {
        ifViewAttached { it.showMessage(it.getContext().getString(R.string.garbage_connection_error)) }
    }
}
