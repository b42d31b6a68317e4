package mobi.telvonia.demo.controllers.stamps.list;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.stamps.list.model.Campaign;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Writes the result straight into the presenter's package-private list.
 */
class CampaignCallback implements Callback<List<Campaign>> {
    final CampaignPresenter presenter;

    CampaignCallback(CampaignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<Campaign>> call, Response<List<Campaign>> response) {
        // Retrofit gives a null body for non-2xx responses, and updateView then shows "Campaign
        // not found"; the list is left empty then, so the rows and a refresh still have one.
        this.presenter.campaigns = response.body();
        this.presenter.updateView();
        if (this.presenter.campaigns == null) {
            this.presenter.campaigns = new ArrayList<>();
        }
    }

    @Override
    public void onFailure(Call<List<Campaign>> call, Throwable t) {
        Log.e("Error", "failure" + t.getMessage());
        // As for a refused reply, the progress and refresh indicators go and the user is told.
        if (this.presenter.isViewAttached()) {
            CampaignView view = this.presenter.getView();
            view.hideRefreshing();
            view.showProgress(false);
            view.showError(view.getContext().getString(R.string.no_internet_connection));
        }
    }
}
