/*
 * Shows a screen where the user types an affiliation code and then sees the resulting coupon.
 * onCreateView inflates the layout and binds the views with ButterKnife, and onAttach styles them
 * with theme colors, fonts and text scales and sets the click listeners. The submit button hands
 * the typed code to the presenter, which reports back through the AffiliationView callbacks for
 * title, image, description, discount and the revealed code. Most callbacks wrap their work in
 * runOnUiThread, but showImage and showDiscount touch views directly. showContent hides the
 * toolbar and locks the drawers, and onDetach turns both back on.
 */
package mobi.telvonia.demo.controllers.affiliation

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException

import app.api.ApiService
import app.api.ApiClient

import app.shared.core.graphics.svg.SvgDrawable

import io.supercharge.shimmerlayout.ShimmerLayout

import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.activities.main.ModuleScreens
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.affiliation.state.AffiliationViewState
import mobi.telvonia.demo.controllers.category_coupons.details.qrcode.QrEncoder
import mobi.telvonia.demo.qblib.views.SVGImageView
import mobi.telvonia.demo.start_section.data.model.IconIds
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

/**
 * Mosby view-state controller that is also its own AffiliationView, so the presenter from
 * createPresenter calls back into this same instance.
 */
class AffiliationController :
    MvpViewStateController<AffiliationView, AffiliationPresenter, AffiliationViewState>(),
    AffiliationView {

    @BindView(R.id.back_arrow)
    lateinit var backArrow: SVGImageView

    @BindView(R.id.shimmer_text)
    lateinit var shimmerText: ShimmerLayout

    @BindView(R.id.shimmer_main)
    lateinit var shimmerMain: ShimmerLayout

    @BindView(R.id.top_panel_title)
    lateinit var topPanelTitle: TextView

    /**
     * Thin divider under the top panel, colored with the primary color in onAttach.
     */
    @BindView(R.id.view)
    lateinit var divider: View

    @BindView(R.id.topPanel)
    lateinit var topPanel: LinearLayout

    /**
     * Views grouped under this id are hidden by showContent once the content is ready.
     */
    @BindView(R.id.group)
    lateinit var group: Group

    @BindView(R.id.text_bottom)
    lateinit var bottomtext: TextView

    @BindView(R.id.input_btn)
    lateinit var btn: AppCompatButton

    @BindView(R.id.text_affiliation_title)
    lateinit var affiliationTitle: TextView

    @BindView(R.id.text_affiliation)
    lateinit var textAffiliation: TextView

    @BindView(R.id.coupon_image_view)
    lateinit var image: ImageView

    @BindView(R.id.affiliation_image)
    lateinit var imageAffiliation: ImageView

    @BindView(R.id.coupon_text_title)
    lateinit var title: TextView

    @BindView(R.id.edit_input)
    lateinit var edit: EditText

    @BindView(R.id.coupon_text_description)
    lateinit var description: TextView

    @BindView(R.id.coupon_text_discover)
    lateinit var discover: AppCompatButton

    @BindView(R.id.coupon_color_container)
    lateinit var containerColor: LinearLayout

    @BindView(R.id.coupon_color_container_text)
    lateinit var containerColorText: LinearLayout

    /**
     * Holds the revealed code and barcode; it becomes visible only when the fade-in in showCode
     * starts.
     */
    @BindView(R.id.coupon_discover_color_container)
    lateinit var containerColorDiscover: LinearLayout

    @BindView(R.id.coupon_text_discover_code)
    lateinit var discoverCode: AppCompatButton

    /**
     * Made visible in showContent and given the alternative color as background when the code is
     * revealed.
     */
    @BindView(R.id.coupon_discover_views)
    lateinit var viewsSwitchContainer: LinearLayout

    @BindView(R.id.coupon_text_discount_text)
    lateinit var discount: TextView

    @BindView(R.id.coupon_text_discount)
    lateinit var discountContainer: LinearLayout

    @BindView(R.id.constraintLayout)
    lateinit var containerText: ConstraintLayout

    @BindView(R.id.coupon_discover_ean)
    lateinit var eanImage: ImageView

    @BindView(R.id.coupon_discover_ean_text)
    lateinit var eanText: TextView

    @BindView(R.id.scroll_view_f)
    lateinit var scrollView: ScrollView

    /**
     * Loads the coupon image with a cross-fade and center crop. It is not posted to the UI thread,
     * so the caller must already be on the main thread.
     */
    override fun showImage(url: String) {
        Glide.with(activity as Context).load(url).transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.centerCropTransform()).into(image)
    }

    /**
     * Stops the text shimmer placeholder once real text arrives. The text goes through
     * Html.fromHtml, so any markup it holds is rendered as styled text.
     */
    override fun showDescription(text: String) {
        activity!!.runOnUiThread {
            shimmerText.stopShimmerAnimation()
            description.text = Html.fromHtml(text)
        }
    }

    override fun showCode(code: String) {
        activity!!.runOnUiThread {
            // Replaces the discover button's listener with an empty one, so taps do nothing while
            // the code is being revealed.
            discover?.setOnClickListener { }
            // The code button gets alternative-colored text on a primary background, the reverse
            // of the discover button's colors set in onAttach.
            discoverCode.setTextColor(
                ThemeUtils.getColor(
                    context,
                    ThemeUtils.ColorRole.alternativeColor
                )
            )
            discoverCode.setBackgroundColor(
                ThemeUtils.getColor(
                    context,
                    ThemeUtils.ColorRole.primaryColor
                )
            )
            viewsSwitchContainer.setBackgroundColor(
                ThemeUtils.getColor(
                    context,
                    ThemeUtils.ColorRole.alternativeColor
                )
            )
            // The two animations run one after the other: fade-out for 200 ms, then fade-in for
            // 300 ms, about 500 ms in all.
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 200
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 300
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The container is made visible only as the fade-in begins, so it never
                    // appears at full opacity before fading in.
                    containerColorDiscover.setVisibility(View.VISIBLE)

                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Once the discover button has faded out it is set to GONE, which frees its
                    // space for the code panel.
                    discover.setVisibility(View.GONE)
                    eanText.setVisibility(View.VISIBLE)
                    eanImage.setVisibility(View.VISIBLE)
                    // The fade-in is started only from the fade-out's end callback, so the two
                    // animations never overlap.
                    containerColorDiscover.startAnimation(fadeIn)
                    discoverCode.text = code
                    // A barcode image is drawn only for EAN-8 and EAN-13 length codes
                    try {
                        // For example, the 8-character code "12345670" is drawn as an EAN-8 bitmap
                        // 800 wide and 120 high. Any length other than 8 or 13 leaves the image
                        // unchanged, although eanImage has already been made visible.
                        if (code.length == 8) {
                            eanImage.setImageBitmap(
                                QrEncoder.encode(
                                    code,
                                    BarcodeFormat.EAN_8,
                                    800,
                                    120,
                                    ThemeUtils.getColor(
                                        context,
                                        ThemeUtils.ColorRole.alternativeColor
                                    ),
                                    ThemeUtils.getColor(
                                        context,
                                        ThemeUtils.ColorRole.primaryColor
                                    )
                                )
                            )
                        }
                        // A WriterException from either encode call is swallowed. In that case no
                        // bitmap is set, but the code text below still appears.
                        if (code.length == 13) {
                            eanImage.setImageBitmap(
                                QrEncoder.encode(
                                    code,
                                    BarcodeFormat.EAN_13,
                                    800,
                                    120,
                                    ThemeUtils.getColor(
                                        context,
                                        ThemeUtils.ColorRole.alternativeColor
                                    ),
                                    ThemeUtils.getColor(
                                        context,
                                        ThemeUtils.ColorRole.primaryColor
                                    )
                                )
                            )
                        }
                    } catch (ex: WriterException) {
                    }

                    eanText.setTextColor(
                        ThemeUtils.getColor(
                            context,
                            ThemeUtils.ColorRole.primaryColor
                        )
                    )
                    // The code is always shown as text, whether or not a barcode was drawn.
                    eanText.setText(code)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // Starting the fade-out starts the whole chain, since every later step runs from its
            // end callback.
            discover.startAnimation(fadeOut)
        }
    }

    /**
     * Undoes what showContent did, so the main activity gets its toolbar and drawers back when
     * this screen leaves.
     */
    override fun onDetach(view: View) {
        (activity as MainActivity).setToolbarVisible(true)
        (activity as MainActivity).setDrawersLocked(false)
        super.onDetach(view)
    }

    /**
     * Runs each time the view is attached and sets up styling and listeners against the views
     * bound in onCreateView. The font calls run in order, and title, discount, affiliationTitle,
     * btn and topPanelTitle appear in more than one of them. Reordering these calls can therefore
     * change which style those views end up with.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)


        ThemeUtils.setDefaultFont(applicationContext, edit, btn)
        ThemeUtils.setTextScale(applicationContext, 1.1f, btn)
        ThemeUtils.setTextScale(applicationContext, 1.3f, edit)
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, textAffiliation, bottomtext)

        // appInfo supplies the module list used for the affiliation image and the icon color used
        // to tint it.
        val appInfo = ThisApplication.getUserPreferences().appInfo
        ThemeUtils.setTextScale(context, 1.4f, title)
        ThemeUtils.setTextScale(context, 2.6f, discount)
        ThemeUtils.setTextScale(context, 1f, textAffiliation)
        ThemeUtils.setTextScale(context, 2.2f, affiliationTitle)
        ThemeUtils.setTextScale(context, 0.9f, bottomtext)
        ThemeUtils.setTextScale(context, 1.7f, discoverCode, eanText)
        ThemeUtils.setFont(
            ThemeUtils.FontStyle.bold,
            discount,
            title,
            eanText,
            discoverCode,
            eanText,
            discover,
            affiliationTitle,
            edit,
            btn
        )
        ThemeUtils.setDefaultFont(
            context, title, description, discount, topPanelTitle, btn,
            textAffiliation, affiliationTitle
        )
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, topPanelTitle)
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, description)
        discover.setTextColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor))
        discover.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        containerColor.setBackgroundColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.kolor2))
        containerColorText.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.kolor2
            )
        )
        discount.setTextColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor))
        discount.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        discountContainer.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        containerText.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        edit.setTextColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        edit.setHintTextColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        bottomtext.setTextColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
        btn.setTextColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor))
        topPanelTitle.setTextColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor))
        btn.setBackgroundColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.alternativeColor))
        // Fixed explanatory text below the input. It is parsed as HTML so the bold tag renders.
        bottomtext.text =
            Html.fromHtml("Pamiętaj, kod możesz wykorzystać tylko raz!<br>Rabat jest aktywny <b>7 dni</b> od wpisania kodu polecającego")
        divider.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.primaryColor
            )
        )

        // The icon of the module with type 16 is shown as the affiliation image
        appInfo.modules.forEach {
            // Every module of type 16 is applied in turn, so the last one wins. If getLocalFile
            // returns null, the image is left unchanged.
            if (it.type == ModuleScreens.AFFILIATION) {
                // The SVG file is turned into a drawable and tinted with SRC_IN, so the icon's
                // whole shape takes the single iconColor.
                AppInfo.getLocalFile(it.icon)?.let { file ->
                    imageAffiliation.setImageDrawable(SvgDrawable(file.absolutePath).toDrawable(context)!!.apply {
                        setColorFilter(appInfo.iconColor, PorterDuff.Mode.SRC_IN)
                    })
                }
            }
        }

        // The back arrow icon comes from the app's icon set, but back navigation is wired to
        // topPanelTitle, not to the arrow.
        ThemeUtils.setIcon(
            applicationContext,
            backArrow,
            AppInfo.getIcon(IconIds.i_arrow_left)
        )
        // Tapping the title runs the activity's normal back handling.
        topPanelTitle.setOnClickListener {
            activity!!.onBackPressed()
        }
        btn.setOnClickListener {
            // Only an empty field is rejected. Text made only of spaces is still sent to the
            // presenter.
            if (edit.text != null && !edit.text.toString().equals(""))
                presenter.applyCode(edit.text.toString())
            else
                showToast("Uzupełnij pole!")
        }
    }

    /**
     * Binding has to happen here, before onAttach, because onAttach reads every lateinit field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_affiliation, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun setTitle(text: String) {
        activity!!.runOnUiThread {
            title.text = text
        }
    }

    /**
     * When the value is "0", only the type is shown, at scale 1.9 instead of the 2.6 set in
     * onAttach. Otherwise the value is cut at its first dot and followed by the type: "15.50" with
     * "%" gives "15 %", and "20" gives "20 %". There is no runOnUiThread here, so it must be
     * called on the main thread.
     */
    override fun showDiscount(type: String, value: String) {
        if (value == "0") {
            ThemeUtils.setTextScale(context, 1.9f, discount)
            discount.text = type
        } else {
            discount.text = value.split("\\.".toRegex(), 2).toTypedArray()[0] + " " + type
        }
        // Repeats the discount colors from onAttach.
        discount.setTextColor(ThemeUtils.getColor(context, ThemeUtils.ColorRole.primaryColor))
        discount.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                ThemeUtils.ColorRole.alternativeColor
            )
        )
    }

    /**
     * Each new state starts as a fresh AffiliationViewState with no saved data.
     */
    public override fun createViewState(): AffiliationViewState {
        return AffiliationViewState()
    }

    /**
     * Nothing is set up when a new view state is created, so the screen waits for the presenter's
     * callbacks.
     */
    public override fun onNewViewStateInstance() {
    }

    /**
     * Reveals the main panels and hides the loading group. It also takes the toolbar and drawers
     * away, which onDetach later restores.
     */
    override fun showContent() {
        viewsSwitchContainer.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        topPanel.visibility = View.VISIBLE
        (activity as MainActivity).setDrawersLocked(true)
        (activity as MainActivity).setToolbarVisible(false)
        group.visibility = View.GONE
    }

    override fun createPresenter(): AffiliationPresenter {
        // Each presenter gets its own API service built through ApiClient.
        return AffiliationPresenter(ApiClient.createService(ApiService::class.java))
    }

    /**
     * Nothing is re-rendered from a restored state, so the views show only what the presenter
     * sends again.
     */
    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {

    }

    /**
     * Posted to the UI thread, so both the button check and the presenter can call it safely from
     * any thread.
     */
    override fun showToast(text: String) {
        activity!!.runOnUiThread {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

}
