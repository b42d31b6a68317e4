/*
 * Contract for the awards screen; it adds nothing to MvpView.
 */
package mobi.telvonia.demo.controllers.awards

import com.hannesdorfmann.mosby3.mvp.MvpView

interface AwardsView : MvpView {

}
