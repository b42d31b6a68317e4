package mobi.telvonia.demo.controllers.offline;

import l.b;
import l.d_2;
import l.r;

import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class CatalogCallback implements d_2<Catalog> {

    final OfflinePresenter owner;

    final SettingsView listener;

    CatalogCallback(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(b<Catalog> call, r<Catalog> response) {

        final Catalog catalog = response.a();

        // Only a 200 status that SessionUtils.checkResponse also accepts reaches the realm calls
        // and the next step; anything else shows the error toast.
        if (response.b() == 200 && SessionUtils.checkResponse(response.b(), listener.getContext())) {

            owner.realm.a();
            owner.realm.b(Catalog.class).a().a();
            owner.realm.a(catalog);
            owner.realm.h();

            // Called only after the realm calls above have returned.
            owner.downloadCategoryListCallback(catalog);

        } else {
            listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
        }

    }

    /**
     * A call failure shows the toast and stops the chain here.
     */
    @Override
    public void a(b<Catalog> call, Throwable t) {
        listener.showToast(listener.getContext().getString(R.string.api_teapot_response));
    }

}
