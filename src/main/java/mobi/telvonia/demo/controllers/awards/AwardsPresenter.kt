/*
 * Presenter for the awards screen, built with an ApiService by AwardsController.
 */
package mobi.telvonia.demo.controllers.awards

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import app.api.ApiService

class AwardsPresenter(apiService: ApiService) : MvpBasePresenter<AwardsView>() {

}
