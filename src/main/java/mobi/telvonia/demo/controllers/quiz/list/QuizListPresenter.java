/*
 * Keeps the quiz list, the last device location and positions used for binding and animation.
 * loadQuizzes posts the session token and language to the API, and QuizListCallback writes the
 * answer back into the list. bindQuizItem then decides, for each row, whether the quiz is unlocked
 * from its distance to the device. Methods that touch the view run only while a view is attached.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import android.content.Context;
import android.location.Location;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;
import app.location.LocationUtils;

import java.util.Iterator;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.controllers.quiz.list.recyclerview.QuizItemHolder;
import mobi.telvonia.demo.utils.SessionUtils;

public class QuizListPresenter extends MvpBasePresenter<QuizListView> {
    /**
     * Package-private so QuizListCallback can replace it directly. setQuizzes replaces it too, so
     * holders of the old reference may see a stale list.
     */
    List<QuizItem> quizzes;
    private ApiService apiService;
    /**
     * Starts at -1 so row 0 fades in on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private Location lastLocation;
    private int currentPosition;

    public QuizListPresenter(List<QuizItem> quizzes, ApiService apiService) {
        this.quizzes = quizzes;
        this.apiService = apiService;
    }

    public void loadQuizzes() {
        // With no view attached nothing happens, and no request is sent.
        ifViewAttached(view -> {
            // Emptied before the request, so getCount() is 0 until the reply arrives.
            quizzes.clear();
            view.hideRefreshing();

            JsonObject params = new JsonObject();
            params.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));

            apiService.getQuizList(params).enqueue(new QuizListCallback(this, view));
        });
    }

    public void saveScrollPosition() {
        ifViewAttached(view -> {
            view.saveScrollPosition();
        });
    }

    public void showQuizzes() {
        ifViewAttached(view -> {
            for (Iterator<QuizItem> iterator = quizzes.iterator(); iterator.hasNext() && iterator.next().getCoordinates() == null; ) {
                // Do nothing
            }

            view.hideProgress();
            view.initRecyclerView();
        });
    }

    public List<QuizItem> getQuizzes() {
        return quizzes;
    }

    public void bindQuizItem(int i, QuizItemHolder holder, Context context) {

        QuizItem quizItem = quizzes.get(i); // TU URCIME PRVOK, KU KTOEMU SA BINDUJEME
        currentPosition = i;

        // ktory sa zobrazi na zobrazenej pozici v recyclerview
        holder.setPosition(i);
        holder.setDescription(quizItem.getDescription());
        holder.setTitle(quizItem.getTitle());
        holder.setQuiz(quizItem);

        // DISTANCE
        if(lastLocation != null && quizItem.getCoordinates() != null) {
            Location quizLocation = null;
            Float distance = 0f;

            quizLocation = LocationUtils.toLocation(quizItem.getCoordinates());
            if(quizLocation != null)
                distance = quizLocation.distanceTo(lastLocation);

            distance -= quizItem.getRadius();

            // V metroch
            if (distance <= 10) {
                holder.setUnlocked(true);
            } else {
                holder.setDistance(distance/1000);
                holder.setUnlocked(false);
            }
        } else if(lastLocation == null && quizItem.getCoordinates() != null) {
            holder.setUnlocked(false);
        } else {
            holder.setUnlocked(true);
        }
    }

    public int getCount() {
        return quizzes.size();
    }

    public void animateQuizItem(int i, QuizItemHolder holder) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (i > lastAnimatedPosition) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            holder.startAnimation(anim);
            lastAnimatedPosition = i;
        }
    }

    public void unbindQuizItem(QuizItemHolder holder) {
        holder.clear();
    }

    public void preloadNextQuiz(Context context) {
        QuizItem nextQuiz;

        if(quizzes.size() > (currentPosition + 1))
            nextQuiz = quizzes.get(currentPosition + 1);
    }

    public void setLocation(Location location) {
        lastLocation = location;
    }

    public void setQuizzes(List<QuizItem> quizzes) {
        this.quizzes = quizzes;
    }

    public Location getLocation() {
        return lastLocation;
    }
}
