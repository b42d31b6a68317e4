/*
 * Handles the catalog request for OfflinePresenter. A 200 status that SessionUtils.checkResponse
 * also accepts makes it replace the stored Catalog in owner's Realm and then start
 * owner.downloadPackage with the same object. Any other status, or a failed call, only shows the
 * api_teapot_response toast.
 */
package mobi.telvonia.demo.controllers.offline;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class CatalogCallback implements Callback<Catalog> {

    final OfflinePresenter owner;

    final SettingsView listener;

    CatalogCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Catalog> call, Response<Catalog> response) {

        final Catalog catalog = response.body();

        if (response.code() == 200 && SessionUtils.checkResponse(response.code(), listener.getContext())) {

            owner.realm.beginTransaction();
            // Stored catalogs are deleted in the same transaction before the insert, so the new
            // one replaces them instead of sitting beside them.
            owner.realm.where(Catalog.class).findAll().deleteAllFromRealm();
            owner.realm.insert(catalog);
            owner.realm.commitTransaction();

            owner.downloadPackage(catalog);

        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    @Override
    public void onFailure(Call<Catalog> call, Throwable t) {
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
