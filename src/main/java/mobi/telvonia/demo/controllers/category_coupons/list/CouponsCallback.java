package mobi.telvonia.demo.controllers.category_coupons.list;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.category_coupons.list.model.Coupon;

class CouponsCallback implements Callback<List<Coupon>> {
    final CategoriesView view;
    final CouponsPresenter presenter;

    CouponsCallback(CouponsPresenter presenter, CategoriesView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
        // Only a 200 response with a non-null body replaces the presenter's list. Any other
        // response is logged and, as a failure does, ends the spinner and the progress bar.
        if (response.code() == 200 && response.body() != null) {
            this.presenter.coupons = response.body();
            this.presenter.mergeCoupons();
            return;
        }
        Log.e("Error", "failure" + response.message() + "Code" + response.code());
        this.view.stopRefreshing();
        this.view.setLoading(false);
    }

    @Override
    public void onFailure(Call<List<Coupon>> call, Throwable t) {
        Log.e("Error", "failure");
        // A network failure ends both the pull-to-refresh spinner and the progress bar.
        this.view.stopRefreshing();
        this.view.setLoading(false);
    }
}
