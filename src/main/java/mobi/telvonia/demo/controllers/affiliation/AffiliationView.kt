package mobi.telvonia.demo.controllers.affiliation

import android.content.Context

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The affiliation screen: the coupon an accepted code grants (content, title, description, image,
 * discount, then the code itself) or a message.
 */
interface AffiliationView : MvpView {

    fun getContext(): Context

    fun showImage(url: String)

    fun showDescription(text: String)

    fun showCode(code: String)

    fun setTitle(text: String)

    fun showDiscount(type: String, value: String)

    fun showContent()

    fun showToast(text: String)
}
