/*
 * Wires CouponHolder's view fields by id and clears them again. Every lookup is required, so a
 * missing id or a wrong view type fails when the binding is built, not later; unbind nulls every
 * field and may run only once.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.thevoiceofhistory.R;

public class CouponHolder_ViewBinding implements Unbinder {
    private CouponHolder target;

    /**
     * Fields are written directly on the holder, which works because they are protected and in the
     * same package.
     */
    public CouponHolder_ViewBinding(CouponHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'container'", LinearLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);

        target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
        target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);

        target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
        target.expired = Utils.findRequiredViewAsType(source, R.id.coupon_text_expired, "field 'expired'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);

        // divider is the only field looked up as a plain View, with no cast to a widget type.
        target.divider = Utils.findRequiredView(source, R.id.coupon_divider, "field 'divider'");

    }

    @Override
    public void unbind() {
        CouponHolder target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, the holder's posted setters skip their work because of their null
        // checks.
        target.container = null;
        target.containerColor = null;
        target.discount = null;
        target.discountContainer = null;

        target.title = null;
        target.expired = null;
        target.image = null;

        target.divider = null;
    }
}
