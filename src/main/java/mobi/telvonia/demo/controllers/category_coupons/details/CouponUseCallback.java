package mobi.telvonia.demo.controllers.category_coupons.details;

import android.util.Log;

import app.api.response.CouponResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the use request, whatever its HTTP status. It reveals the code and sets
 * codeRevealed, so a later render shows the code, not the button.
 */
class CouponUseCallback implements Callback<CouponResponse> {

  final CouponDetailsPresenter presenter;
  final CouponDetailsView view;

  CouponUseCallback(CouponDetailsPresenter presenter, CouponDetailsView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
    view.showDiscoverCode(Long.toString(presenter.coupon.getCode()));
    // The coupon counts as usable only when getRepeated() parses as "true" (any case) and the
    // description is null. Otherwise it is stored.
    boolean noDescriptionCoupon = (presenter.coupon.getDescription()!=null) ? false : true;
    view.setCouponUsable(Boolean.parseBoolean(presenter.coupon.getRepeated()) && noDescriptionCoupon);
    presenter.codeRevealed = true;
  }

  @Override
  public void onFailure(Call<CouponResponse> call, Throwable t) {
    // A failure only logs, so the button stays and codeRevealed stays false.
    Log.e("Error", "failure while adding stamp");
  }
}
