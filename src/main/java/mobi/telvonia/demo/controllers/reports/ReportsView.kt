/*
 * Declares what the reports presenter needs from its screen: showing items, a created submission,
 * a photo result or an error, toggling loading, and a Context.
 */
package mobi.telvonia.demo.controllers.reports

import android.content.Context
import app.resources.ids.api.ImageSubmission
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.reports.model.ReportItem
import mobi.telvonia.demo.controllers.reports.model.Submission

interface ReportsView : MvpView {
    fun showItems(items: List<ReportItem>)
    fun getContext(): Context
    fun setLoading(loading: Boolean)
    fun showSubmission(submission: Submission)
    fun showError(message: String)
    fun showImageSubmission(imageSubmission: ImageSubmission)
}
