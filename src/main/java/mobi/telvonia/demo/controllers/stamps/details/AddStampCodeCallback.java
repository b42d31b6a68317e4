/*
 * Handles the server reply to an add-stamp request for StampsDetailsPresenter, writing straight
 * into the presenter's coupons and details fields. It stores the parsed CouponsResponse and shows
 * the server's message when the reply flags an error. Otherwise it counts one more collected
 * stamp, rebuilds the stamp list and, once the card is full, announces a coupon.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.thevoiceofhistory.R;

class AddStampCodeCallback implements Callback<CouponsResponse> {
    final StampsDetailsPresenter presenter;
    final StampsDetailsView view;
    final Context context;
    AddStampCodeCallback(StampsDetailsPresenter presenter, StampsDetailsView view, Context context)
    {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
        // Whatever body() returns replaces presenter.coupons, including null.
        presenter.coupons  = response.body();

        if(presenter.coupons != null && presenter.coupons .getResponse() != null) {
            // The error flag is a string. Boolean.parseBoolean is true only for "true" in any
            // letter case, so null or any other value counts as success.
            if(Boolean.parseBoolean(presenter.coupons.getResponse().getError())){
                view.showMessage(presenter.coupons.getResponse().getMessage());
            }else{

                // The new count is stored before buildStampList is called and before the end check
                // below.
                presenter.details.setCollectedStamps(Integer.toString (presenter.details.getCollectedStamps() + 1));
                view.showMessage(context.getString(R.string.stamps_added_stamp));

                presenter.buildStampList(context);

                // Example: 4 of 5 collected becomes 5, which equals the total, so the coupon
                // message is shown if the response lists at least one coupon.
                boolean endAchieved = presenter.details.getCollectedStamps().equals(presenter.details.getTotalStamps());
                if(endAchieved)
                {
                    if(presenter.coupons .getCouponsList() != null &&
                            presenter.coupons .getCouponsList().size() > 0 )
                    {
                        presenter.showMessage(context.getString(R.string.stamps_get_coupon));
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(Call<CouponsResponse> call, Throwable t) {
        // Failures are only logged; the view shows no message.
        Log.e("Error", "failure while adding stamp");
    }
}
