/*
 * Carries the routes list rows and the first visible row through a saved instance state. The items
 * go into the bundle as a JSON string and the position as an int. Restoring reads them back only
 * when the items key is present. apply changes nothing on the view, so the values come back only
 * through the getters.
 */
package mobi.telvonia.demo.controllers.routes.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.util.List;

import mobi.telvonia.demo.controllers.route.list.RouteListView;

/**
 * The view state of the routes list: the shown routes (saved as JSON) and the first visible row.
 */
public class RoutesListViewState implements RestorableViewState<RouteListView> {

    private static final String KEY_ITEMS = "RoutesListViewState.items";
    private static final String KEY_POSITION = "RoutesListViewState.position";

    private List<RouteItem> items;
    private Integer scrollPosition;

    public List<RouteItem> getItems() {
        return items;
    }

    public void setItems(List<RouteItem> items) {
        this.items = items;
    }

    public Integer getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(Integer scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void apply(RouteListView view, boolean retained) {
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // Each value is written only when set, so a null list or a null position leaves its key
        // out of the bundle.
        if (items != null) {
            out.putString(KEY_ITEMS, new Gson().toJson(items));
        }
        if (scrollPosition != null) {
            out.putInt(KEY_POSITION, scrollPosition);
        }
    }

    @Override
    public RestorableViewState<RouteListView> restoreInstanceState(Bundle in) {
        String json = in.getString(KEY_ITEMS);
        if (json == null) {
            // Null means nothing was restored, and a saved position without items is then ignored.
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds RouteItem objects rather than
        // generic maps.
        items = new Gson().fromJson(json, new TypeToken<List<RouteItem>>() { }.getType());
        // Without the position key, the position comes back null, not zero.
        scrollPosition = in.containsKey(KEY_POSITION) ? in.getInt(KEY_POSITION) : null;
        return this;
    }
}
