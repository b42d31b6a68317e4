package mobi.telvonia.demo.controllers.stamps.details;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.stamps.details.model.StampDetailsResponse;

class StampDetailsCallback implements Callback<StampDetailsResponse> {

    final StampsDetailsPresenter presenter;
    final Context context;

    StampDetailsCallback(StampsDetailsPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Every response with details replaces them and rebuilds the list; one without (a non-2xx
     * reply), like a failure, leaves the loaded details in place. detailsLoaded only ever goes
     * from false to true.
     */
    @Override
    public void onResponse(Call<StampDetailsResponse> call, Response<StampDetailsResponse> response) {
        if (response.body() == null) {
            return;
        }
        presenter.details = response.body();
        if(!presenter.detailsLoaded){
            presenter.detailsLoaded = true;
        }
        presenter.buildStampList(context);
    }

    @Override
    public void onFailure(Call<StampDetailsResponse> call, Throwable t) {
        // Only logged. Previously loaded details stay in place.
        Log.e("Error","failure");
    }
}
