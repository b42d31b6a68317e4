/*
 * View state holding nothing: saving writes no data, restoring returns null and apply does
 * nothing, so it keeps no state across recreation.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class SearchViewState : RestorableViewState<SearchScreen> {
    override fun restoreInstanceState(bundle: Bundle?): RestorableViewState<SearchScreen>? {
        return null
    }

    override fun apply(view: SearchScreen?, retained: Boolean) {
    }

    override fun saveInstanceState(out: Bundle) {
    }
}
