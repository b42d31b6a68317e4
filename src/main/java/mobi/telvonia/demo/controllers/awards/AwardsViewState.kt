/*
 * View state for the awards screen that carries no data: applying it leaves the view as it is,
 * saving writes nothing to the bundle, and restoring yields null.
 */
package mobi.telvonia.demo.controllers.awards

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class AwardsViewState : RestorableViewState<AwardsView> {
    override fun apply(view: AwardsView?, retained: Boolean) {

    }

    override fun saveInstanceState(out: Bundle) {

    }

    override fun restoreInstanceState(savedInstanceState: Bundle?): RestorableViewState<AwardsView>? {
        return null
    }
}
