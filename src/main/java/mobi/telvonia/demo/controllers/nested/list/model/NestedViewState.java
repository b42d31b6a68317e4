/*
 * Keeps the nested list content and a scroll position so they can survive view recreation. Content
 * is stored in a Bundle as a Gson JSON string under NESTED_ITEM, and restore also reads a position
 * as JSON under RV_POSITION.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.nested.list.NestedView;

public class NestedViewState implements RestorableViewState<NestedView> {

    private NestedContent content;
    private Integer position;

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public RestorableViewState<NestedView> restoreInstanceState(Bundle bundle) {
        // A missing key gives a null string, and Gson's fromJson returns null for null input, so
        // content and position can both be null after a restore.
        content = new Gson().fromJson(bundle.getString("NESTED_ITEM"), NestedContent.class);
        position = new Gson().fromJson(bundle.getString("RV_POSITION"), Integer.class);

        return null;

    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        bundle.putString("NESTED_ITEM", new Gson().toJson(content));
    }

    public NestedContent getContent() {
        return content;
    }

    public void setContent(NestedContent content) {
        this.content = content;
    }

    @Override
    public void apply(NestedView view, boolean retained) {

    }
}
