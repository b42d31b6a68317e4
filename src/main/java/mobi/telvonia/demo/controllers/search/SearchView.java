/*
 * Methods that the presenter and its response callback call on the search screen, including the
 * Context they need.
 */
package mobi.telvonia.demo.controllers.search;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SearchView extends MvpView {
    void showMessage(String message);
    void onRequestFailed();
    void updateView();
    Context getContext();
}
