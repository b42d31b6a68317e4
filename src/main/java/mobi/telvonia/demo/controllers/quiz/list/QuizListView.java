/*
 * Callbacks the presenter uses to drive the list screen, plus a Context for the token, strings and
 * toasts.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface QuizListView extends MvpView {
    void initRecyclerView();
    void showError(String message);
    void hideProgress();
    void hideRefreshing();
    void saveScrollPosition();
    Context getContext();
}
