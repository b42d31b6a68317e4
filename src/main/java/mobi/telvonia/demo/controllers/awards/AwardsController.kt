/*
 * Shows the awards screen: it inflates its layout, binds the input button and text field, and sets
 * both to a bold font each time it attaches. Its presenter is built with an ApiService from
 * ApiClient, and its view state carries no data.
 */
package mobi.telvonia.demo.controllers.awards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import butterknife.BindView
import butterknife.ButterKnife

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController

import app.api.ApiService
import app.api.ApiClient

import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.demo.utils.ThemeUtils.setFont
import mobi.telvonia.thevoiceofhistory.R

class AwardsController : MvpViewStateController<AwardsView, AwardsPresenter, AwardsViewState>(), AwardsView {

    @BindView(R.id.input_btn)
    lateinit var button: AppCompatButton
    @BindView(R.id.edit_input)
    lateinit var editText: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val v = inflater.inflate(R.layout.fragment_awards, container, false)
        // Fills the @BindView fields from the inflated view; onAttach styles those fields, so this
        // call must come first.
        ButterKnife.bind(this, v)
        return v
    }

    override fun createPresenter(): AwardsPresenter {
        // The presenter gets its API service from ApiClient when the controller creates it.
        return AwardsPresenter(ApiClient.createService(ApiService::class.java))
    }

    override fun createViewState(): AwardsViewState {
        return AwardsViewState()
    }

    /**
     * The view state holds nothing, so a new or restored instance needs no setup here.
     */
    override fun onNewViewStateInstance() {

    }

    override fun onViewStateInstanceRestored(restored: Boolean) {

    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        ThemeUtils.getColor(context, ThemeUtils.ColorRole.kolor2)
        setFont(ThemeUtils.FontStyle.bold, button, editText)


    }


}
