/*
 * Builds a JSON body from the stored session uuid, the typed code and the app language, posts it
 * through apiService.sendAffiliation, and turns the asynchronous reply into view calls. A success
 * with a body fills the coupon and a 418 reply shows the message parsed from the error body, while
 * other failing codes show nothing.
 */
package mobi.telvonia.demo.controllers.affiliation

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import app.api.ApiService

import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.affiliation.model.AffiliationResponse
import mobi.telvonia.demo.controllers.affiliation.model.ErrorResponse
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.SessionUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the code the user typed (affiliation/send) and shows the coupon it grants; a refused code
 * (418) shows the server's message.
 */
class AffiliationPresenter(private val apiService: ApiService) : MvpBasePresenter<AffiliationView>() {

    fun applyCode(code: String) {
        // Nothing is sent without an attached view, since the uuid lookup needs its context.
        ifViewAttached { view ->
            val body = JsonObject()
            body.addProperty("uuid", SessionUtils.getInstance(view.getContext()).uuid)
            body.addProperty("code", code)
            body.addProperty("lang", ThisApplication.getInstance().settings.language)
            apiService.sendAffiliation(body).enqueue(object : Callback<AffiliationResponse> {
                override fun onResponse(call: Call<AffiliationResponse>, response: Response<AffiliationResponse>) {
                    val coupon = response.body()
                    if (response.isSuccessful && coupon != null) {
                        showCoupon(coupon)
                    } else if (response.code() == 418) {
                        val error = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                        // The view is checked again because it may have detached while the request
                        // ran.
                        ifViewAttached { it.showToast(error.message) }
                    }
                }

                override fun onFailure(call: Call<AffiliationResponse>, t: Throwable) {
                    // Network or parsing failures are only logged; the screen stays as it was.
                    Log.e("Affiliation", "affiliation/send failed", t)
                }
            })
        }
    }

    private fun showCoupon(coupon: AffiliationResponse) {
        ifViewAttached { view ->
            view.showContent()
            view.setTitle(coupon.title)
            view.showDescription(coupon.description)
            view.showImage(AppInfo.buildImageUrl(coupon.image))
            view.showDiscount(coupon.discountType, coupon.discount)
            view.showCode(coupon.code)
        }
    }
}
