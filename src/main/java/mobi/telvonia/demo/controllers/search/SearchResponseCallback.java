package mobi.telvonia.demo.controllers.search;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * Callback for the Search response from Api.
 * Groups the corresponding Presenter and View
 * object to execute the steps dictated by the result.
 *
 */
class SearchResponseCallback implements Callback<List<SearchResult>> {

    final SearchPresenter presenter;
    final SearchView view;

    SearchResponseCallback(SearchPresenter presenter, SearchView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
        // Only a 200 that SessionUtils also accepts stores the body and refreshes the list.
        if (response.code() == 200
                && SessionUtils.checkResponse(response.code(), view.getContext())) {
            presenter.items = response.body();
            presenter.refreshView();
        } else {
            // Every other outcome shows the same generic message.
            view.showMessage(view.getContext().getString(R.string.api_teapot_response));
        }
    }

    @Override
    public void onFailure(Call<List<SearchResult>> call, Throwable t) {
        // Network and parsing failures go to onRequestFailed, which the controller ignores.
        view.onRequestFailed();
    }
}
