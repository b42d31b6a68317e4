/*
 * Keeps the search phrase and result list so the screen can be rebuilt after the Bundle is saved
 * and restored. saveInstanceState writes both as JSON strings, and restoreInstanceState parses
 * them back, turning a missing or null list into an empty ArrayList. The controller fills it
 * through updateView and reads it in onViewStateInstanceRestored; apply leaves the view untouched.
 */
package mobi.telvonia.demo.controllers.search.model;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.search.SearchView;

public class SearchViewState implements RestorableViewState<SearchView> {

    private List<SearchResult> items;
    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public List<SearchResult> getItems() {
        return items;
    }

    @Override
    public RestorableViewState<SearchView> restoreInstanceState(Bundle in) {
        // The TypeToken carries the generic element type, so Gson builds SearchResult objects
        // rather than plain maps.
        Type listType = new TypeToken<Collection<SearchResult>>(){}.getType();
        Collection<SearchResult> search = new Gson().fromJson(in.getString("Search_LIST"), listType);
        items = search != null ? new ArrayList<>(search) : new ArrayList<>();
        Integer scrollPos = new Gson().fromJson(in.getString("RV_POSITION"), Integer.class);
        // A missing PHRASE key yields null here, which the controller checks before using it.
        phrase = new Gson().fromJson(in.getString("PHRASE"), String.class);
        return this;
    }

    @Override
    public void saveInstanceState(@NonNull Bundle out) {
        // The list and the phrase are stored as JSON strings under Search_LIST and PHRASE, the keys
        // restoreInstanceState reads.
        out.putString("Search_LIST", new Gson().toJson(items));
        out.putString("PHRASE", new Gson().toJson(phrase));
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setItems(List<SearchResult> items) {
        this.items = items;
    }

    @Override
    public void apply(SearchView view, boolean retained) {
        // Empty.
    }
}
