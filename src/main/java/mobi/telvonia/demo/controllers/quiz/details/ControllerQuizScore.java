/*
 * Shows the score of a finished quiz from a QuizItem and the questions answered during it.
 * onAttachContent counts the right questions with isRight, derives the wrong count and the time
 * taken, then fills and styles four text views.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The result of a finished quiz: how many questions were answered right and wrong, and the time
 * taken. A question is right when the pick matches its correct answers at every answer.
 */
public class ControllerQuizScore extends BaseController {

    private QuizItem quiz;
    private List<QuizQuestion> questions;

    public ControllerQuizScore() {
    }

    /**
     * onAttachContent reads both values, so this constructor must be the one used before the view
     * attaches.
     */
    public ControllerQuizScore(QuizItem quiz, List<QuizQuestion> questions) {
        this.quiz = quiz;
        this.questions = questions;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.quiz_score, container, false);
    }

    @Override
    protected void onAttachContent(View view) {
        // Each question is tested and counted in turn; the wrong count is the rest, so 7 questions
        // with 5 right show 2 wrong.
        int right = 0;
        for (QuizQuestion question : questions) {
            if (isRight(question)) right++;
        }
        // solveTime is in milliseconds: 125400 becomes 125 seconds, shown below as 2 minutes and 5
        // seconds.
        long seconds = quiz.getSolveTime() / 1000;
        TextView title = view.findViewById(R.id.quiz_score_title);
        TextView correct = view.findViewById(R.id.quiz_score_correct);
        TextView wrong = view.findViewById(R.id.quiz_score_wrong);
        TextView time = view.findViewById(R.id.quiz_score_time);
        title.setText(quiz.getTitle());
        correct.setText(getResources().getString(R.string.quiz_score_correct, right));
        wrong.setText(getResources().getString(R.string.quiz_score_wrong, questions.size() - right));
        time.setText(getResources().getString(R.string.quiz_score_time, seconds / 60, seconds % 60));
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, correct, wrong, time);
        ThemeUtils.applyTextColor(getContext(), title, correct, wrong, time);
    }

    /**
     * Walks every answer index of the question. One unpicked or mismatched index makes the whole
     * question wrong, and a question with no answers counts as right.
     */
    private static boolean isRight(QuizQuestion question) {
        for (int n = 0; n < question.getAnswers().size(); n++) {
            Integer answer = question.getUserAnswer(n);
            if (answer == null || !answer.equals(question.getCorrectAnswer(n))) return false;
        }
        return true;
    }
}
