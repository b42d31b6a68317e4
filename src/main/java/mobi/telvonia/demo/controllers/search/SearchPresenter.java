/*
 * Holds the search phrase and the result list behind the search screen and runs searches against
 * ApiService. search builds a JSON body from the session token, the app language and the query. It
 * enqueues that body with a SearchResponseCallback, which stores the returned list in items and
 * calls refreshView so the attached view updates. The adapter reads results through getItemCount
 * and bindItem, which highlights the current phrase in each title and description.
 */
package mobi.telvonia.demo.controllers.search;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ApiService;

import java.util.List;

import retrofit2.Call;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.search.recyclerview.SearchItemView;
import mobi.telvonia.demo.utils.SessionUtils;

public class SearchPresenter extends MvpBasePresenter<SearchView> {

    private ApiService searchApi;

    private String phrase;
    /**
     * Package-private so SearchResponseCallback can replace the list directly.
     */
    List<SearchResult> items;

    public SearchPresenter(List<SearchResult> items, ApiService searchApi) {
        this.items = items;
        this.searchApi = searchApi;
        phrase = "";
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void refreshView() {
        ifViewAttached(SearchView::updateView);
    }

    public void search(String query) {
        // Nothing is sent while no view is attached, because the token lookup needs the view's
        // context; phrase is only updated in the attached case.
        ifViewAttached (view -> {
            phrase = query;
            JsonObject params = new JsonObject();
            params.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            params.add("search_string", new Gson().toJsonTree(query));
            Call<List<SearchResult>> searchResultCall = searchApi.search(params);
            searchResultCall.enqueue(new SearchResponseCallback(this, view));
        });
    }

    public Integer getItemCount() {
        return items.size();
    }

    public void bindItem(int position, SearchItemView itemView, Context context) {
        SearchResult item = items.get(position);
        itemView.setDescriptionHighlighted(item.getDescription(), phrase);
        itemView.setTitleHighlighted(item.getTitle(), phrase);
        // The Integer id is narrowed to int and then boxed as a Long for the click binding.
        itemView.bindItemClick(Long.valueOf(item.getResultId().intValue()), context);
        itemView.onItemRecycled(position);
    }

    public List<SearchResult> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so the controller and the view state share one list with
     * the presenter.
     */
    public void setItems(List<SearchResult> items) {
        this.items = items;
    }
}
