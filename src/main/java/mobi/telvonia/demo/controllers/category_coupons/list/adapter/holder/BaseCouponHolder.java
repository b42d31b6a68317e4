package mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder;

import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the coupon list that the presenter drives through CouponHolderCallback. The callbacks do
 * nothing here; a row that redraws, remembers its position or fades in overrides them.
 */
public abstract class BaseCouponHolder extends RecyclerView.ViewHolder implements CouponHolderCallback {

    public BaseCouponHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void selectItem(int position) {
    }

    @Override
    public void animate(AlphaAnimation alphaAnimation) {
    }
}
