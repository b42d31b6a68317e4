/*
 * Adapts the presenter's quiz list to a RecyclerView. The presenter gives the count and fills,
 * animates and empties each QuizItemHolder. The adapter itself only inflates rows and registers
 * them on the event bus.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.quiz.list.QuizListPresenter;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The quiz list's rows; the presenter fills each. Rows on screen follow location updates.
 */
public class QuizListAdapter extends RecyclerView.Adapter<QuizItemHolder> {

    private final QuizListPresenter presenter;
    private final Activity activity;

    public QuizListAdapter(QuizListPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuizItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizItemHolder(LayoutInflater.from(activity).inflate(R.layout.quiz_item, parent, false), activity, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizItemHolder holder, int position) {
        presenter.bindQuizItem(position, holder, activity);
        // Binding comes before the animation, so the row animates with its new content.
        presenter.animateQuizItem(position, holder);
    }

    @Override
    public void onViewRecycled(@NonNull QuizItemHolder holder) {
        // Recycling lets the presenter empty the row.
        presenter.unbindQuizItem(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull QuizItemHolder holder) {
        // Holders are registered while attached and unregistered on detach, so only rows on screen
        // get LocationUpdatedEvent, and each holder is registered at most once at a time.
        EventBus.getDefault().register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuizItemHolder holder) {
        EventBus.getDefault().unregister(holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
