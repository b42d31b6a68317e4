/*
 * Binds one coupon row of a list. The constructor looks up the row's views and themes them. The
 * CouponView methods then fill in the title, expiry, discount and image, attach the click that
 * opens a CouponDetailsController, and run the entrance, blink and cancel animations on the row
 * container. The text and image setters post their work through MainActivity.runOnUiThread, so the
 * context given to the constructor must be a MainActivity. selectItem must run before
 * animateEntrance or a click, because both read the stored position, and the blink animators are
 * kept in fields so cancelAnimations can stop them later.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.model.ControllerItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CouponsPresenter;
import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.BaseCouponHolder;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class CouponHolder extends BaseCouponHolder implements CouponView {
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    @BindView(R.id.coupon_text_title)
    protected TextView title;

    @BindView(R.id.coupon_text_expired)
    protected TextView expired;
    @BindView(R.id.coupon_container)
    protected LinearLayout container;

    @BindView(R.id.coupon_color_container)
    protected LinearLayout containerColor;

    @BindView(R.id.coupon_text_discount)
    protected LinearLayout discountContainer;

    @BindView(R.id.coupon_text_discount_text)
    protected TextView discount;

    @BindView(R.id.coupon_divider)
    protected View divider;

    @BindView(R.id.coupon_image_view)
    protected ImageView image;

    /**
     * Must be a MainActivity, because the text and image setters cast it to post work to the UI
     * thread; setTransitionNames also reads string resources from it.
     */
    private Context context;

    /**
     * Presenter that is asked on each click to save the scroll position and to say whether this
     * coupon is cached.
     */
    private CouponsPresenter listener;

    /**
     * Both blink animators are assigned only together in startBlink, so a non-null animatorSet
     * means alphaAnimator is set too, and cancelAnimations relies on that. animateEntrance keeps
     * its animators in locals, so they are not reachable here.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator alphaAnimator;
    /**
     * Adapter position from selectItem, and null until then; animateEntrance unboxes it for the
     * fade length, and the click listener passes it to the detail controller.
     */
    private Integer position;

    public CouponHolder(final View itemView, Context context, CouponsPresenter listener) {

        super(itemView);
        ButterKnife.bind(this, itemView);

        this.context = context;

        this.listener = listener;

        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();


        // The colour strip starts with the kolor2 role; applyAlternateColors switches it to the
        // alternative colour.
        containerColor.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));

        // Sizes are relative to the theme's base text size: title 1.0, discount 2.0, expiry 0.85.
        // setDiscount later lowers the discount to 1.8 when the amount is "0".
        ThemeUtils.setTextScale(itemView.getContext(), 1.0f, new TextView[]{title});
        ThemeUtils.setTextScale(itemView.getContext(), 2.0f, new TextView[]{discount});
        ThemeUtils.setTextScale(itemView.getContext(), 0.85f, new TextView[]{expired});

        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title, discount);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, expired);
        ThemeUtils.applyTextColor(itemView.getContext(), title, expired);

        divider.setBackgroundColor(appInfo.getColors().getDividerColor());

        // The divider and the discount text take the primary colour against an alternative-colour
        // discount box; applyAlternateColors swaps the primary and alternative roles.
        divider.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        discount.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        discountContainer.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));

        image.getHeight();

    }

    public void animateEntrance() {
        int numberOfElementsToAnimate = 3;
        int animationDuration = 200;
        int delay = 600;

        // The fade lasts 600 ms plus 200 ms for each step of position modulo 9, and the scale from
        // 80 to 100 percent lasts 600 ms. Position 11 gives 11 % 9 = 2, so the fade takes 600 +
        // 400 = 1000 ms; positions 0, 9 and 18 give 600 ms, and remainder 8 gives the longest,
        // 2200 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 0.0f, 1.0f);
        // The fade-in gets longer with the position, in steps of nine items
        alphaAnimator.setDuration(delay + (position % (3 * numberOfElementsToAnimate) * animationDuration));
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1.0f);
        scaleXAnimator.setDuration(600);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1.0f);
        scaleYAnimator.setDuration(600);
        // A new local set on each call, so cancelAnimations, which only sees the fields set by
        // startBlink, cannot stop it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);


        animatorSet.start();


    }

    @Override
    public void selectItem(int position) {
        // Only stores the position; nothing is redrawn.
        this.position = position;
    }

    @Override
    public void loadImage(String heroImage) {

        ((MainActivity) context).runOnUiThread(() -> {

            // Skips the load when the binding has been cleared, since unbind nulls image and the
            // posted runnable may run after that.
            if (image != null) {
                // Because Glide is given the application context, the request follows the
                // application's lifecycle rather than the activity's.
                Glide.with(context.getApplicationContext()).load(heroImage).into(image);
            }
        });


    }

    @Override
    public void startBlink() {

        // Pulses the container between 40 and 100 percent alpha, one second each way and with no
        // end, until cancelAnimations ends it.
        this.alphaAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 0.40f, 1.0f);
        this.alphaAnimator.setDuration(1000);
        this.alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(this.alphaAnimator);
        this.animatorSet.start();

    }


    @Override
    public void setExpiredText(String expiry) {

        ((MainActivity) context).runOnUiThread(() -> {
            if (expired != null) {
                // Puts the coupons_expire string and a space before the expiry text, which is
                // shown as given, with no date formatting.
                expired.setText(container.getContext().getString(R.string.coupons_expire) + " " + expiry);
            }
        });

    }

    @Override
    public void setTransitionNames(String id) {


        // Each format takes the coupon id, so rows with different ids get distinct transition
        // names for their image, title and discount.
        final String imageTransitionName = context.getResources().getString(R.string.coupon_transition_image,
                id);
        final String titleTransitionName = context.getResources().getString(R.string.coupon_transition_title,
                id);
        final String couponTransitionName = context.getResources().getString(R.string.coupon_transition_discount,
                id);

        ViewCompat.setTransitionName(image, imageTransitionName);
        ViewCompat.setTransitionName(title, titleTransitionName);
        ViewCompat.setTransitionName(discount, couponTransitionName);

    }

    @Override
    public void setTitle(String titleText) {
        ((MainActivity) context).runOnUiThread(() -> {
            if (title != null) {
                title.setText(titleText);
            }
        });

    }

    @Override
    public void cancelAnimations(Context context) {
        // There is nothing to stop unless startBlink has run. This uses the context argument
        // rather than the field, and it must also be a MainActivity.
        if (this.animatorSet != null) {
            ((MainActivity) context).runOnUiThread(() -> {
                // Listeners are removed first so that end() does not notify them when it finishes
                // the set.
                this.animatorSet.removeAllListeners();
                this.animatorSet.end();
                this.animatorSet.cancel();

                this.alphaAnimator.end();
                this.alphaAnimator.cancel();

                // clearAnimation acts only on view animations, not on ObjectAnimators; invalidate
                // and requestLayout then redraw and re-measure the container with its current
                // alpha.
                container.clearAnimation();
                container.invalidate();
                container.requestLayout();
                container.clearAnimation();

                containerColor.clearAnimation();
                containerColor.invalidate();
                containerColor.requestLayout();
                containerColor.clearAnimation();
            });

        }
    }


    @Override
    public void setDiscount(String discountText, String amount) {

        ((MainActivity) context).runOnUiThread(() -> {
            if (discount != null) {

                // amount must not be null. Exactly "0" shows only the discount text at scale 1.8;
                // any other amount is cut at its first dot and put in front, so "15.50" with "%"
                // gives "15 %".
                if ((amount).equals("0")) {

                    ThemeUtils.setTextScale(itemView.getContext(), 1.8f, new TextView[]{discount});
                    discount.setText(discountText);
                } else {

                    // A split limit of 2 keeps only the part before the first dot, and an amount
                    // with no dot is used whole.
                    discount.setText(amount.split("\\.", 2)[0] + " " + discountText); }

            }
        });



    }

    @Override
    public void setClickListener(Long couponID, Context context, List<String> extras) {

        // Replaces any earlier listener on the container. On tap it saves the scroll position,
        // builds the details controller from the id, the stored position and the presenter's cache
        // answer, and hands it to MainActivity.
        container.setOnClickListener(v -> {

            listener.saveScrollPosition();
            CouponDetailsController controller = new CouponDetailsController();
            controller.withCouponId(couponID);
            controller.withPosition(position);
            // The Long id is narrowed with intValue, so an id outside the int range wraps before
            // the cache lookup.
            controller.setCodeRevealed(listener.isCouponCached(new Integer(couponID.intValue()), context));
            // extras must hold at least one entry; the first entry is used as the url, and the
            // whole list is passed on as well.
            String url = extras.get(0);

            ((MainActivity) context).createDashboardItem(new ControllerItem(controller, url, true, false, true, extras, 2));

        });


    }

    @Override
    public void applyAlternateColors() {

        // Swaps the constructor's colour roles: the strip and the discount text take the
        // alternative colour, while the discount box, expiry, title and divider take the primary
        // colour.
        containerColor.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
        discount.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
        discountContainer.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        expired.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        title.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        divider.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
    }

    @Override
    public void animate(AlphaAnimation vm) {
        // The AlphaAnimation argument is ignored, so this always runs the property-based entrance
        // animation.
        animateEntrance();
    }

    @Override
    public void refresh() {
        // Clears only a view animation on the container; property animators from animateEntrance
        // or startBlink are not affected.
        this.container.clearAnimation();
    }
}
