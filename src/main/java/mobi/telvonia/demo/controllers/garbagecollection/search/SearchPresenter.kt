package mobi.telvonia.demo.controllers.garbagecollection.search

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import app.api.ApiInterface
import mobi.telvonia.demo.controllers.affiliation.model.ErrorResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.Region
import mobi.telvonia.demo.utils.Container

class SearchPresenter(private val apiInterface: ApiInterface) : MvpBasePresenter<SearchScreen>() {

    /**
     * Set only from a non-null response body; a later response without a body keeps the previous
     * list.
     */
    lateinit var searchResults: MutableList<Region>

    fun deliverSearchResults() {
        ifViewAttached {
            it.showResults(searchResults)
        }
    }

    fun search(string: String) {
        val params = e.d.c.m_2()
        // No request is built when no view is attached, since the session uuid comes from the
        // view's context.
        ifViewAttached {
            val gson = e.d.c.e_2()

            val session = Container.getContainer(it.getContext())
            params.a("uuid", gson.b(session.uuid))
            params.a("lang",  e.d.c.e_2().b("pl"))
            params.a("search_string", e.d.c.e_2().b(string))

            apiInterface.searchGarbageTags(params).a(object : l.d_2<MutableList<Region>> {
                override fun a(call: l.b<MutableList<Region>>, response: l.r<MutableList<Region>>) {
                    // Stored before the status check, so a body on a non-200 response still
                    // replaces the kept results.
                    response.a()?.let { searchResults = it }

                    // Results reach the view only on 200 and when Container.isValidResponse also
                    // accepts the code.
                    if (response.b() == 200 && Container.isValidResponse(response.b(), it.getContext())) {
                        deliverSearchResults()

                    } else if (response.b() == 418) {
                        // the error body carries a message meant for the user
                        val errorResponse = e.d.c.e_2().a(response.c()?.string(), ErrorResponse::class.java)
                        errorResponse.validate()
                        val errorText = errorResponse.message
                        it.showMessage(errorText)

                    }
                }

                override fun a(call: l.b<MutableList<Region>>, t: Throwable) {
                    Log.e("Error", "failure")
                }
            })
        }
    }
}
