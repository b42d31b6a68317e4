/*
 * Retrofit callback for tag subscription updates that ignores both the server's answer and any
 * failure, so this callback never confirms or reverts a toggle.
 */
package mobi.telvonia.demo.controllers.tags;

import app.api.response.CouponResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TagNoOpCallback implements Callback<CouponResponse> {

    TagNoOpCallback(TagPresenter presenter) {
    }

    @Override
    public void onResponse(final Call<CouponResponse> call, final Response<CouponResponse> response) {
    }

    @Override
    public void onFailure(final Call<CouponResponse> call, final Throwable t) {
    }

}
