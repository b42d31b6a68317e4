package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;
import android.util.Log;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Handles the result of adding a stamp. On success it updates the presenter's count, stamp list
 * and coupon message.
 */
class StampAddCallback implements d_2<CouponsResponse> {
    final StampsDetailsPresenter presenter;
    final StampsDetailsView view;
    final Context context;
    StampAddCallback(StampsDetailsPresenter presenter, StampsDetailsView view, Context context)
    {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void a(b<CouponsResponse> call, r<CouponsResponse> response) {
        // Whatever a() returns replaces presenter.coupons, including null.
        presenter.coupons  = response.a();

        if(presenter.coupons != null && presenter.coupons .getResponse() != null) {
            // The error flag is a string. parseBoolean reads anything but "true" (in any case) as
            // false, including null.
            if(Boolean.parseBoolean(presenter.coupons.getResponse().getError())){
                view.showMessage(presenter.coupons.getResponse().getMessage());
            }else{

                // The count is read as a number and written back as a string. For example, 3
                // collected stamps are stored as "4".
                presenter.details.setCollectedStamps(Integer.toString (presenter.details.getCollectedStamps() + 1));
                view.showMessage(context.getString(R.string.stamps_added_stamp));

                presenter.buildStampList(context);

                // The end is reached only when the collected count exactly equals the required
                // count.
                boolean endAchieved = presenter.details.getCollectedStamps().equals(presenter.details.getRequiredStamps());
                if(endAchieved)
                {
                    // The coupon message is shown only when the response lists at least one
                    // coupon.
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
    public void a(b<CouponsResponse> call, Throwable t) {
        Log.e("Error", "failure while adding stamp");
    }
}
