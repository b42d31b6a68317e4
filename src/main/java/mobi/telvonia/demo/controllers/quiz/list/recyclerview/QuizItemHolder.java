/*
 * Shows one quiz row, which the presenter fills through the setters. setUnlocked chooses between a
 * dimmed row showing its distance and a tappable row that opens the quiz in MainActivity. clear
 * empties the row. While the row is registered on the event bus, each location update makes the
 * presenter refill it at its stored position.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ControllerItem;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuiz;
import mobi.telvonia.demo.controllers.quiz.list.QuizListPresenter;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationUpdatedEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * One quiz row: title, description and, while the quiz is out of reach, its distance. An unlocked
 * row opens the quiz.
 */
public class QuizItemHolder extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final QuizListPresenter presenter;
    private final TextView title;
    private final TextView description;
    private final TextView distance;
    /**
     * The last value given to setPosition; onEvent refills the row at this index.
     */
    private int position;
    private QuizItem quiz;

    /**
     * Fonts and text colour are applied once here, not on each bind.
     */
    QuizItemHolder(View itemView, Activity activity, QuizListPresenter presenter) {
        super(itemView);
        this.activity = activity;
        this.presenter = presenter;
        title = itemView.findViewById(R.id.quiz_item_title);
        description = itemView.findViewById(R.id.quiz_item_description);
        distance = itemView.findViewById(R.id.quiz_item_distance);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, description, distance);
        ThemeUtils.applyTextColor(activity, title, description, distance);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setQuiz(QuizItem quiz) {
        this.quiz = quiz;
    }

    /** The distance to the quiz's area, in kilometres. */
    public void setDistance(float kilometres) {
        distance.setText(activity.getString(R.string.quiz_distance, kilometres));
    }

    public void setUnlocked(boolean unlocked) {
        // A locked row is drawn at 40% opacity and shows its distance; an unlocked one is opaque
        // and hides it.
        itemView.setAlpha(unlocked ? 1f : 0.4f);
        distance.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        if (unlocked) {
            // The quiz field is read when the row is tapped, so the tap opens whatever setQuiz
            // stored last; activity must be a MainActivity or the cast fails at that point.
            itemView.setOnClickListener(v -> ((MainActivity) activity).createDashboardItem(
                    new ControllerItem(new ControllerQuiz().setQuizSession(quiz), "ControllerQuiz", false, false)));
        } else {
            itemView.setOnClickListener(null);
        }
    }

    public void startAnimation(Animation animation) {
        itemView.startAnimation(animation);
    }

    /**
     * Removing the listener and the quiz keeps a recycled row from opening the quiz it showed
     * before.
     */
    public void clear() {
        title.setText(null);
        description.setText(null);
        distance.setText(null);
        itemView.setOnClickListener(null);
        quiz = null;
    }

    /** A new location: the row is filled again, with its new distance and lock. */
    @Subscribe
    public void onEvent(LocationUpdatedEvent event) {
        // The list can be shorter than when the row was bound, so a position past the end is
        // skipped.
        if (position < presenter.getCount()) presenter.bindQuizItem(position, this, activity);
    }
}
