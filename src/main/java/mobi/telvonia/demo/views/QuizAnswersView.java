package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.model.EnabledFlag;

import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.ThemeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The answers of one quiz question, one of which the user picks. Picking one posts an EnabledFlag
 * (true), which shows the quiz's "next" button; saveAnswer stores the pick in the question.
 */
public class QuizAnswersView extends RadioGroup {

    private QuizQuestion question;
    private int chosen = -1;

    public QuizAnswersView(Context context) {
        super(context);
    }

    public QuizAnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuizQuestion(QuizQuestion question) {
        this.question = question;
        chosen = -1;
    }

    /** One choice per answer of the question, none picked. */
    public void showAnswers() {
        setOnCheckedChangeListener(null);
        clearCheck();
        removeAllViews();
        for (int i = 0; i < question.getAnswers().size(); i++) {
            RadioButton answer = new RadioButton(getContext());
            answer.setId(generateViewId());
            answer.setTag(i);
            answer.setText(question.getAnswers().get(i));
            addView(answer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == -1) return;
            chosen = (Integer) findViewById(checkedId).getTag();
            EventBus.getDefault().post(new EnabledFlag(true));
        });
    }

    /** Per answer: 1 for the picked one, 0 for the others. */
    public void saveAnswer() {
        for (int i = 0; i < question.getAnswers().size(); i++) {
            question.setUserAnswer(i, i == chosen ? 1 : 0);
        }
    }

    /** The answers in the app's font, colour and text size. */
    public void refresh() {
        TextView[] answers = new TextView[getChildCount()];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = (TextView) getChildAt(i);
        }
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, answers);
        ThemeUtils.applyTextColor(getContext(), answers);
        ThemeUtils.setTextScale(getContext(), 1.0f, answers);
    }
}
