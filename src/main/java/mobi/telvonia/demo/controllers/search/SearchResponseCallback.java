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
        // The body is stored whatever the status code. Only a 200 that SessionUtils also accepts
        // refreshes the list.
        presenter.items = response.body();
        if (response.code() == 200
                && SessionUtils.checkResponseCode(response.code(), view.getContext())) {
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
