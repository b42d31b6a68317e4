/*
 * The calls that CouponsPresenter and its network callback make on the coupon list screen;
 * CategoriesController implements them.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CategoriesView extends MvpView {
    Context getContext();

    void saveScrollPosition();

    void setLoading(boolean pullToRefresh);

    void showCoupons();

    void showEmptyState();

    void stopRefreshing();
}
