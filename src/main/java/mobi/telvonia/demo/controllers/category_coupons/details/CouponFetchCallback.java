/*
 * A Retrofit callback for the coupon details request. It stores the reply body in the presenter
 * and renders it. When there is no body or no connection, it shows a toast instead.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CouponFetchCallback implements Callback<Coupon> {

  final CouponDetailsPresenter presenter;
  final CouponDetailsView view;

  CouponFetchCallback(CouponDetailsPresenter presenter, CouponDetailsView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onResponse(Call<Coupon> call, Response<Coupon> response) {
    // Retrofit's body() is null for a non-2xx reply. It is stored anyway and replaces any earlier
    // coupon.
    presenter.coupon = response.body();
    if(presenter.coupon!=null) {
      presenter.renderCoupon();
    } else {
      view.showToast("Nie udało się pobrać kuponu");
    }
  }

  @Override
  public void onFailure(Call<Coupon> call, Throwable t) {
    // Covers network and conversion failures. The coupon in the presenter is left unchanged.
    view.showToast("Nie udało się połączyć z serwerem");
  }
}
