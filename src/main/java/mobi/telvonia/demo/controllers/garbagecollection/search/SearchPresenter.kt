/*
 * Sends a region search for the attached view and hands the result list back to it. search builds
 * a JSON body from the session uuid, a fixed language and the query, then enqueues it through
 * Retrofit. The callback stores any body in searchResults and, if a view is still attached, shows
 * the results on a 200 that SessionUtils.checkResponse accepts, or shows the server's message on a
 * 418. Network failures are only logged.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import app.api.ApiService
import com.google.gson.Gson
import com.google.gson.JsonObject
import mobi.telvonia.demo.controllers.affiliation.model.ErrorResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.Region
import mobi.telvonia.demo.utils.SessionUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchPresenter(private val apiInterface: ApiService) : MvpBasePresenter<SearchScreen>() {

    /**
     * Replaced by every non-null response body, and it must be set before deliverSearchResults
     * runs.
     */
    lateinit var searchResults: MutableList<Region>

    /**
     * Does nothing when no view is attached.
     */
    fun deliverSearchResults() {
        ifViewAttached {
            it.showResults(searchResults)
        }
    }

    fun search(query: String) {
        val params = JsonObject()
        // With no attached view no request is sent, since the session lookup needs the view's
        // context.
        ifViewAttached {
            val gson = Gson()

            val session = SessionUtils.getInstance(it.getContext())
            params.add("uuid", gson.toJsonTree(session.uuid))
            params.add("lang",  Gson().toJsonTree("pl"))
            params.add("search_string", Gson().toJsonTree(query))

            apiInterface.searchGarbageTags(params).enqueue(object : Callback<MutableList<Region>> {
                override fun onResponse(call: Call<MutableList<Region>>, response: Response<MutableList<Region>>) {
                    response.body()?.let { searchResults = it }

                    // Results reach the view only on 200 and when SessionUtils.checkResponse also
                    // accepts the code. A screen left meanwhile is not touched.
                    ifViewAttached {
                        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), it.getContext())) {
                            deliverSearchResults()

                        } else if (response.code() == 418) {
                            // the error body carries a message meant for the user
                            val errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                            errorResponse.validate()
                            val errorText = errorResponse.message
                            it.showMessage(errorText)

                        }
                    }
                }

                // The view receives no call here, so it keeps its previous list and shows no
                // message.
                override fun onFailure(call: Call<MutableList<Region>>, t: Throwable) {
                    Log.e("Error", "failure")
                }
            })
        }
    }
}
