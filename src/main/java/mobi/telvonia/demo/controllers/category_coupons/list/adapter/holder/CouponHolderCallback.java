/*
 * Operations a coupon list row exposes: refresh, select an item by position, and run a fade
 * animation.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder;

import android.view.animation.AlphaAnimation;

public interface CouponHolderCallback {

    void refresh();

    void selectItem(int position);

    void animate(AlphaAnimation alphaAnimation);
}
