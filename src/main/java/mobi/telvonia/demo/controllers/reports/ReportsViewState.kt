/*
 * A Mosby view state for the reports screen that keeps nothing: apply does nothing, saving writes
 * nothing, and restoring returns null.
 */
package mobi.telvonia.demo.controllers.reports

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class ReportsViewState : RestorableViewState<ReportsView> {
    override fun apply(view: ReportsView?, retained: Boolean) {
    }

    override fun restoreInstanceState(inState: Bundle?): RestorableViewState<ReportsView>? {
        return null
    }

    override fun saveInstanceState(out: Bundle) {
    }
}
