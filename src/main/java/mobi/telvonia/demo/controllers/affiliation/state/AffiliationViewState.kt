/*
 * A Mosby view state that saves and restores nothing, so a recreated affiliation screen shows no
 * coupon.
 */
package mobi.telvonia.demo.controllers.affiliation.state

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

import mobi.telvonia.demo.controllers.affiliation.AffiliationView

/**
 * Keeps nothing: the screen starts again at the code field.
 */
class AffiliationViewState : RestorableViewState<AffiliationView> {

    override fun apply(view: AffiliationView?, retained: Boolean) {
    }

    override fun saveInstanceState(out: Bundle) {
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?): RestorableViewState<AffiliationView>? {
        // Returning null reports that no state was restored.
        return null
    }
}
