/*
 * Handles the server's reply to adding a stamp. On success it bumps the presenter's
 * collected-stamp count, rebuilds the stamp list and stores the stamp time for this stamp id in
 * the session, and it shows a coupon message when the card is now full and coupons came back. When
 * the reply has its error flag set, its message goes to the view instead, and a failed call is
 * only logged. It writes the presenter's coupons and details fields directly, so details must
 * already be set when a reply arrives.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class AddStampCallback implements Callback<CouponsResponse> {

    final StampsDetailsPresenter presenter;
    final Context context;

    AddStampCallback(StampsDetailsPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
        // The body replaces coupons even when it is null, as on a non-2xx reply, and openCoupons
        // then treats that as no coupons.
        presenter.coupons = response.body();
        if (presenter.coupons != null) {
            synchronized (presenter.lock) {
                // The error flag is a string, and parseBoolean treats anything except a
                // case-insensitive "true", including null, as success.
                if (Boolean.parseBoolean(presenter.coupons.getResponse().getError())) {
                    if (presenter.isViewAttached())
                            presenter.getView().showMessage(presenter.coupons.getResponse().getMessage());
                } else {
                    // The count is read as a number and written back as a string, so 3 becomes
                    // "4".
                    presenter.details
                            .setCollectedStamps(Integer.toString(presenter.details.getCollectedStamps() + 1));
                    presenter.buildStampList(context);
                    Date date = Calendar.getInstance().getTime();
                    SessionUtils.getInstance(context);
                    // Stores the current time in milliseconds under this stamp id.
                    SessionUtils.setLastStampTime(presenter.stampId, date.getTime(), context);

                    // With 10 total, 10 now collected and at least one coupon in the reply, the
                    // coupon message is shown.
                    if (presenter.details.getCollectedStamps() == presenter.details.getTotalStamps()
                            && presenter.coupons.getCouponsList() != null
                            && presenter.coupons.getCouponsList().size() > 0) {
                        if (presenter.coupons.getCouponsList() != null
                                && presenter.coupons.getCouponsList().size() > 0) {
                            presenter.showMessage(
                                    context.getString(R.string.stamps_get_coupon));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<CouponsResponse> call, Throwable t) {
        Log.e("Error", "failure while adding stamp");
    }
}
