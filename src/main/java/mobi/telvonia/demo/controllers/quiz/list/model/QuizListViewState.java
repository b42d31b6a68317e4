/*
 * Saves and restores the quiz list's state through a Bundle. saveInstanceState writes the list as
 * a JSON string and the scroll position when one is set. restoreInstanceState reads both back into
 * this same object, and apply acts only for a retained state.
 */
package mobi.telvonia.demo.controllers.quiz.list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.util.List;

import mobi.telvonia.demo.controllers.quiz.list.QuizListView;

/**
 * The quiz list's state: the quizzes shown and the first visible row. Saved as JSON; a view made
 * again while the controller lives (back from a quiz) shows the presenter's list again.
 */
public class QuizListViewState implements RestorableViewState<QuizListView> {

    private static final String KEY_QUIZZES = "QuizListViewState.quizzes";
    private static final String KEY_SCROLL_POSITION = "QuizListViewState.scrollPosition";

    private List<QuizItem> quizzes;
    private Integer scrollPosition;

    public List<QuizItem> getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(List<QuizItem> quizzes) {
        this.quizzes = quizzes;
    }

    public Integer getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putString(KEY_QUIZZES, new Gson().toJson(quizzes));
        // The position is written only when set, so on restore containsKey tells an unset position
        // from a saved 0.
        if (scrollPosition != null) out.putInt(KEY_SCROLL_POSITION, scrollPosition);
    }

    @Override
    public RestorableViewState<QuizListView> restoreInstanceState(Bundle in) {
        // Returning null means there is nothing to restore.
        if (in == null || in.getString(KEY_QUIZZES) == null) return null;
        // The TypeToken keeps the element type, which a plain List.class would lose, so Gson
        // builds QuizItem objects.
        quizzes = new Gson().fromJson(in.getString(KEY_QUIZZES), new TypeToken<List<QuizItem>>() { }.getType());
        if (in.containsKey(KEY_SCROLL_POSITION)) scrollPosition = in.getInt(KEY_SCROLL_POSITION);
        return this;
    }

    @Override
    public void apply(QuizListView view, boolean retained) {
        if (retained) view.initRecyclerView();
    }
}
