/*
 * Adapter that leaves every list decision to a CouponsPresenter. The presenter supplies the item
 * count, binds and animates each row, and is told when a row leaves the window. The adapter itself
 * only inflates coupon_item rows and wraps them in CouponHolder instances that share the same
 * presenter and context.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.category_coupons.list.CouponsPresenter;
import mobi.telvonia.demo.controllers.category_coupons.list.adapter.holder.BaseCouponHolder;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponHolder;
import mobi.telvonia.thevoiceofhistory.R;

public class CouponAdapter extends RecyclerView.Adapter<BaseCouponHolder> {

    private final CouponsPresenter presenter;
    private Context context;

    public CouponAdapter(CouponsPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseCouponHolder baseViewHolder, int position) {
        presenter.bindViewHolder(position, baseViewHolder, context);
        presenter.animateItem(position, baseViewHolder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCouponCount();
    }

    @Override
    public BaseCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item, parent, false);
        return new CouponHolder(view, context, presenter);
    }

    @Override
    public void onViewDetachedFromWindow(BaseCouponHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs each time a row is detached from the window, such as when it scrolls off screen, so
        // the presenter can release what that holder uses.
        presenter.recycleViewHolder(holder);
    }
}
