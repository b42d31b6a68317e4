/*
 * View contract the presenter drives: results, messages for the user, and a context for session
 * lookup.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.garbagecollection.model.Region

interface SearchScreen : MvpView{
    fun showMessage(text: String)
    fun showResults(regions: MutableList<Region>)
    fun  getContext(): Context

}
