/*
 * Lists the calls that the presenter and the response callback make on the tour list screen,
 * implemented by NestedController.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NestedView extends MvpView {
    void showExhibits();
    void showMessage(String s);
    void hideProgressBar();
    void hideRefresh();
    void saveScrollPosition();
    void showEmptyState();
    Context getContext();
}
