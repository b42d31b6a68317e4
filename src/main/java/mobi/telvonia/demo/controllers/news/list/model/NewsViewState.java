/*
 * Keeps the news list's items and a scroll position across instance-state saves. Saving writes the
 * item list to the Bundle as a JSON string, and restoring parses it back into this same object.
 */
package mobi.telvonia.demo.controllers.news.list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.news.list.NewsListView;

public class NewsViewState implements RestorableViewState<NewsListView> {

    private List<NewsItem> items;
    private Integer position;

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public RestorableViewState<NewsListView> restoreInstanceState(Bundle state) {
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise lose, so Gson builds NewsItem objects rather than plain maps.
        Type type = new TypeToken<Collection<NewsItem>>() {
        }.getType();
        Collection<NewsItem> listNews = new Gson().fromJson(state.getString("NEWS_LIST"), type);
        if (listNews == null) {
            // Saved before the news came: nothing to restore, so they are loaded anew.
            return null;
        }
        // Copying into an ArrayList gives a mutable List whatever collection Gson built.
        items = new ArrayList<>(listNews);
        position = new Gson().fromJson(state.getString("RV_POSITION"), Integer.class);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // With no items set, Gson writes the string "null", which parses back to null, so the next
        // restore returns null.
        String listNews = new Gson().toJson(items);
        out.putString("NEWS_LIST", listNews);
    }

    @Override
    public void apply(NewsListView view, boolean retained) {

    }

    public List<NewsItem> getList() {
        return items;
    }

    public void setList(List<NewsItem> list) {
        this.items = list;
    }
}
