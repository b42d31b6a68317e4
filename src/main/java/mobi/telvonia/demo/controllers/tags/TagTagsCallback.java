package mobi.telvonia.demo.controllers.tags;

import android.util.Log;

import java.util.List;

import l.b;
import l.r;

import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.utils.SessionUtils;

class TagTagsCallback implements l.d_2<List<Integer>> {

    final TagPresenter presenter;
    final TagView view;

    TagTagsCallback(final TagPresenter presenter, final TagView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void a(final b<List<Integer>> call, final r<List<Integer>> response) {

        // tagIds is replaced even when the body is null, so that case leaves it null.
        presenter.tagIds = response.a();
        if(presenter.tagIds != null) {
            // Chips come from local storage, not from this response. tagIds must be set first
            // because bindChip reads it during populateChips.
            presenter.chips.clear();
            presenter.chips.addAll(SessionUtils.loadList(Category.class));
            view.populateChips();
        } else {
            Log.e("tags", response.e());
        }
    }

    @Override
    public void a(final b<List<Integer>> call, final Throwable t) {
        // A failure only logs, and chips and view stay as they were.
        Log.e("AppInfo", "Subpages fetch failed");

    }

}
