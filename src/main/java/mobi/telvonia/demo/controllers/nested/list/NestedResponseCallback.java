/*
 * Handles the answer to the list request for NestedPresenter. A 200 answer that SessionUtils also
 * accepts replaces the presenter's content, with null lists swapped for empty ones, and refreshes
 * the view. Any other status shows an error toast. A failed request falls back to the cached
 * catalog.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.util.Log;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class NestedResponseCallback implements Callback<NestedContent> {
    final NestedPresenter presenter;
    /**
     * The view captured when the request was made; it is called directly, without checking that it
     * is still attached.
     */
    final NestedView view;

    NestedResponseCallback(NestedPresenter presenter, NestedView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<NestedContent> call, Response<NestedContent> response) {
        if (response.code() == 200
                && SessionUtils.checkResponse(response.code(), view.getContext())) {
            presenter.exhibitData = response.body();
            if (presenter.exhibitData.getCategories() == null) {
                presenter.exhibitData.setCategories(new ArrayList<>());
            }
            if (presenter.exhibitData.getItems() == null) {
                presenter.exhibitData.setItems(new ArrayList<>());
            }
            presenter.refreshView();
        } else {
            view.showMessage(view.getContext().getString(R.string.api_teapot_response));
        }
        // Hidden on both paths, even after refreshView has already hidden them.
        view.hideRefresh();
        view.hideProgressBar();
    }

    @Override
    public void onFailure(Call<NestedContent> call, Throwable t) {
        Log.e("Error", "failure");
        presenter.loadCachedData();
    }
}
