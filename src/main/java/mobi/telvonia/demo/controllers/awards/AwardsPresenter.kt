package mobi.telvonia.demo.controllers.awards

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import app.api.ApiService as ApiInterface

/**
 * Presenter for AwardsView, built in AwardsController.createPresenter.
 */
class AwardsPresenter(apiInterface: ApiInterface) : MvpBasePresenter<AwardsView>() {

}
