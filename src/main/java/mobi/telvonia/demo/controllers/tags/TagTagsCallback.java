/*
 * Receives the user's subscribed tag ids. When the body is present, it rebuilds the presenter's
 * chip list from the stored categories and asks the view to draw the chips.
 */
package mobi.telvonia.demo.controllers.tags;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.utils.SessionUtils;

class TagTagsCallback implements Callback<List<Integer>> {

    final TagPresenter presenter;
    final TagView view;

    TagTagsCallback(final TagPresenter presenter, final TagView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(final Call<List<Integer>> call, final Response<List<Integer>> response) {

        // A null body leaves tagIds null and the chips untouched, and only the response message is
        // logged.
        presenter.tagIds = response.body();
        if(presenter.tagIds != null) {
            presenter.chips.clear();
            presenter.chips.addAll(SessionUtils.loadList(Category.class));
            view.populateChips();
        } else {
            Log.e("tags", response.message());
        }
    }

    @Override
    public void onFailure(final Call<List<Integer>> call, final Throwable t) {
        // A network failure only logs; no chips are drawn.
        Log.e("AppInfo", "Subpages fetch failed");

    }

}
