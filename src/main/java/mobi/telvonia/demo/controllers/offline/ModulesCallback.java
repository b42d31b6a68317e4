/*
 * Receives the module list, keeps it in owner.items and starts owner's offline sync when the
 * response passes its checks. Otherwise, or if the call fails, it shows the api_teapot_response
 * toast.
 */
package mobi.telvonia.demo.controllers.offline;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Starts the offline sync only after a 200 status that SessionUtils.checkResponse accepts, with a
 * non-null value from response.body().
 */
class ModulesCallback implements Callback<List<Module>> {

    final OfflinePresenter owner;

    final SettingsView listener;

    ModulesCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<List<Module>> call, Response<List<Module>> response) {

        // owner.items is set before any check, so a rejected response still replaces the previous
        // list, possibly with null.
        owner.items = response.body();

        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), listener.getContext()) && owner.items != null) {
            owner.startOfflineSync();
        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    @Override
    public void onFailure(Call<List<Module>> call, Throwable t) {
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
