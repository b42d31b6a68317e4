/*
 * Runs a timed quiz screen as a Conductor controller: on the first attach it fetches the quiz's
 * questions through the API, then shows them one at a time with a media pager and an answers view.
 * On the last answer, or when the time limit runs out, it opens the score controller in place of
 * itself. The question list, current index and start time are shared by the callbacks and let a
 * reattached controller resume where it stopped. EventBus events toggle the next button and
 * rescale text. The session must be set with setQuizSession before the controller is attached.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;
import app.model.EnabledFlag;
import app.model.TextSizeChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.quiz.list.events.QuizClosedEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.PageTransformers;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControllerQuiz extends Controller {
    protected @BindView(R.id.content_scroll) ScrollView scrollView;
    protected @BindView(R.id.header_container) ConstraintLayout header;
    protected @BindView(R.id.tab_layout) TabLayout tabLayout;
    protected @BindView(R.id.exhibition_number) TextView exhibitionNumber;
    protected @BindView(R.id.container) ConstraintLayout container;
    protected @BindView(R.id.main_appbar_quiz) AppBarLayout appBarLayout;
    protected @BindView(R.id.divider) View divider;
    protected @BindView(R.id.title) TextView title;
    protected @BindView(R.id.custom_viewpager) CustomViewPager customViewPager;
    protected @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    protected @BindView(R.id.quiz_next) AppCompatButton nextButton;
    protected @BindView(R.id.quizAnswersView) QuizAnswersView quizAnswersView;
    protected @BindView(R.id.progress) ProgressBar progressBar;

    /**
     * Wall-clock time in milliseconds at which the questions arrived; both the solve time and the
     * time left on the limit are measured from it.
     */
    private long startTime;
    private CountDownTimer timer;

    /**
     * Null until the first attach starts the fetch, then an empty list until the response replaces
     * it.
     */
    List<QuizQuestion> questions;

    private QuizQuestion currentQuestion;

    private QuizItem quizSession;
    /**
     * Index of the shown question; the next button raises it to questions.size() once the last one
     * is answered, and reaching that value is what ends the quiz.
     */
    private int currentIndex = 0;

    /**
     * Sprawdza poprawność wszystkich odpowiedzi
     */
    private void checkAnswers() {
        for (QuizQuestion question : questions) {
            if (question.getAnswers() == null)break; //Jeśli do jakiegokolwiek pytania nie ma zapisanych odpowiedzi – koniec.
            for (int n = 0; n < question.getAnswers().size(); n++) {
                Integer answer = question.getUserAnswer(n);
                Integer correctAnswer = question.getCorrectAnswer(n);
                if (answer == null|| !answer.equals(correctAnswer)) break;
            }
        }
    }

    /**
     * Otwiera nowy kontroller z wynikiem quizu
     */
    private void showScore() {
        // The score controller gets the session and the list holding the user's saved answers.
        ControllerItem item = new ControllerItem(
                new ControllerQuizScore(quizSession, questions),
                "ControllerQuizScore",
                false,
                false);
        MainActivity activity = (MainActivity) getActivity();
        // The finished quiz leaves the back stack, so back from the score lands on the quiz list.
        getRouter().popController(this);
        // The activity was taken before the pop and adds the score screen as a dashboard item.
        // Popping lets Conductor destroy this controller, so onDestroy then posts QuizClosedEvent.
        activity.createDashboardItem(item);
    }

    /**
     * Ustawia pytanie i odpowiedzi
     */
    private void showQuestion() {
        List<MediaItem> mediaItems = currentQuestion.getMediaItems();
        // With media, the guideline at half height splits the container between the pager and the
        // question; the tabs are wired to the pager only for two or more items.
        if (mediaItems.size() > 0) {
            // Ustawianie viewpager
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.setGuidelinePercent(R.id.guideline, 0.5f);
            set.applyTo(container);

            customViewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

            customViewPager.setPages(this, mediaItems);
            if (mediaItems.size() > 1) tabLayout.setupWithViewPager(customViewPager);
        } else {
            customViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        customViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        customViewPager.setPageTransformer(true, PageTransformers.getDefault());
        customViewPager.setBackgroundColor(
                ContextCompat.getColor(getApplicationContext(), R.color.karta_dark_sticky_background)
        );

        header.setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.kolor2)
        );

        title.setText(currentQuestion.getTitle());

        header.setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.kolor2)
        );
        ThemeUtils.applyTextColor(getApplicationContext(), exhibitionNumber, title);
        ThemeUtils.setTextScale(getApplicationContext(), 1.0f, new TextView[]{exhibitionNumber});
        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, title);
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, exhibitionNumber);
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, exhibitionNumber, nextButton);
        // Evaluated left to right, so currentIndex + 1 is added as numbers first: index 2 of 5
        // questions shows "3/5".
        exhibitionNumber.setText(currentIndex + 1 + "/" + questions.size());
        quizAnswersView.setQuizQuestion(currentQuestion);
        quizAnswersView.showAnswers();

        // On the last question the button reads as ending the quiz; the text is never reset,
        // because the index only grows.
        if (currentIndex + 1 == questions.size()) {
            nextButton.setText(getResources().getString(R.string.endQuiz));
        }
    }

    /**
     * Pokazuje dialog informujący o tym, że skończył się czas na rozwiązanie quizu.
     */
    private void showEndTimeDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
        builder.setTitle(getResources().getString(R.string.quizEndTimeTitle));
        builder.setMessage(getResources().getString(R.string.quizEndTimeContent));
        builder.setPositiveButton(getResources().getString(R.string.quizEndTimePositive), (dialogInterface, i) -> showScore());
        // Not cancelable, so the positive button, which opens the score, is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Zatrzymuje timer jeśli jest zainicjowany
     */
    public void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    /**
     * Ustawia aktualne pytanie, jeśli indeks mieści się w liście pytań.
     */
    public void loadQuestion() {
        // An index out of range, such as 0 while the list is still empty, leaves the screen as it
        // is.
        if (currentIndex < questions.size()) {
            currentQuestion = questions.get(currentIndex);
            // The button stays hidden until an EnabledFlag event with enabled true shows it.
            nextButton.setVisibility(View.GONE);
            refreshView();
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        // Paired with unregister in onDetach; EventBus rejects registering the same subscriber
        // twice, so each attach needs the detach before it.
        EventBus.getDefault().register(this);

        collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        collapsingToolbarLayout.setStatusBarScrimColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        collapsingToolbarLayout.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));

        tabLayout.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));

        nextButton.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.alternativeColor));
        nextButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor));
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, nextButton);

        progressBar.getProgressDrawable().setColorFilter(
                ThemeUtils.getColor(getApplicationContext(), ThemeUtils.ColorRole.primaryColor),
                PorterDuff.Mode.SRC_IN);

        // A null list marks the first attach, so the fetch runs only once. The empty placeholder
        // makes an attach before the response take the else branch, where loadQuestion and
        // startTimer both do nothing without questions.
        if (questions == null) {
            questions = new ArrayList<>();
            ApiService apiService = ApiClient.createService(ApiService.class);

            JsonObject callParams = new JsonObject();
            // The quiz id is sent as a string of its int value, and the token comes from the
            // session.
            callParams.add("id_quiz", new Gson()
                    .toJsonTree(Long.toString(quizSession.getId().intValue())));

            callParams.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));

            Call<List<QuizQuestion>> call = apiService.getQuizQuestions(callParams);

            call.enqueue(new Callback<List<QuizQuestion>>() {
                @Override
                public void onResponse(Call<List<QuizQuestion>> call, Response<List<QuizQuestion>> response) {
                    // A quiz left before its questions came is not started.
                    if (isBeingDestroyed()) return;
                    if (response.isSuccessful()) {
                        ControllerQuiz.this.questions = response.body();
                        // A quiz with no questions closes at once through the back action.
                        if(questions.size() == 0) {
                            getActivity().onBackPressed();
                            return;
                        }
                        startTime = System.currentTimeMillis();
                        // The index is raised before saving, but saveAnswer still works on the
                        // question the answers view holds, because loadQuestion runs only after
                        // it. Past the last question, the elapsed time is stored as the solve time
                        // and the score opens.
                        nextButton.setOnClickListener(view -> {
                            currentIndex++;
                            quizAnswersView.saveAnswer();
                            if (currentIndex != questions.size()) {
                                loadQuestion();
                            } else {
                                quizSession.setSolveTime(System.currentTimeMillis() - startTime);
                                showScore();
                            }
                        });
                        startTime = System.currentTimeMillis();
                        startTimer();
                        loadQuestion();
                    } else {
                        // A non-success status takes the same path as a network failure; the null
                        // throwable is not read there.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<List<QuizQuestion>> call, Throwable t) {
                    // Without its questions the quiz can't be played: the user is told and the quiz
                    // closes, as one without questions does.
                    Log.e("Quiz","Błąd pobierania quizow");
                    if (isBeingDestroyed()) return;
                    Toast.makeText(getActivity(), R.string.api_teapot_response, Toast.LENGTH_LONG).show();
                    getRouter().popController(ControllerQuiz.this);
                }
            });
        } else {
            // The same handler as the one installed after the fetch, so the button works again
            // whenever the controller is attached with its questions already loaded.
            nextButton.setOnClickListener(clicked -> {
                currentIndex++;
                quizAnswersView.saveAnswer();
                if (currentIndex != questions.size()) {
                    loadQuestion();
                } else {
                    quizSession.setSolveTime(System.currentTimeMillis() - startTime);
                    showScore();
                }
            });
            loadQuestion();
            // The timer onDetach stopped goes on with the time the quiz has left.
            if (!questions.isEmpty()) startTimer();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View v = inflater.inflate(R.layout.fragment_quiz, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        // Runs over the saved answers before QuizClosedEvent tells subscribers the quiz is gone.
        checkAnswers();
        EventBus.getDefault().post(new QuizClosedEvent());
        super.onDestroy();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The timer must stop with the view, because its ticks animate the progress bar and its
        // finish opens a dialog.
        cancelTimer();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);
        // Time still counts while detached, because the restart in onAttach subtracts all
        // wall-clock time since startTime.
        cancelTimer();
    }

    @Subscribe
    public void onEvent(TextSizeChangedEvent event) {
        Log.d("ControllerNewsDetail", "onEvent: ");
        ThemeUtils.setTextScale(getApplicationContext(), 1.0f, new TextView[]{title, exhibitionNumber, nextButton});
        quizAnswersView.refresh();
    }

    public void refreshView() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // In landscape, where the display is wider than tall, the scroll view returns to the top
        // before the new question is drawn.
        if (display.getWidth() > display.getHeight())
            scrollView.scrollTo(0, 0);
        showQuestion();
        quizAnswersView.refresh();
    }

    /**
     * Ustawia przesuwającą się belkę postępu, pokazującą ile czasu zostało na zakończenie quizu
     */
    public void startTimer() {
        // The time limit applies only when the flag equals 1; otherwise the bar is hidden and no
        // timer runs.
        if (quizSession.getTimeLimitEnabled().equals(1)) {
            progressBar.setVisibility(View.VISIBLE);
            // The limit is in seconds: 60 gives 60000 ms.
            long millisInFuture = quizSession.getTimeLimit() * 1000;
            Log.e("ControllerNewsDetail", "startTimer: "+ quizSession.getTimeLimit()+" seconds.");

            // Ticks every 400 ms, the same as the animation length in animateProgress, so each
            // animation ends as the next tick starts. It counts down what is left of the limit
            // since the questions came (all of it on the first start).
            timer = new CountDownTimer(millisInFuture - (System.currentTimeMillis() - startTime), 400) {
                public void onTick(long millisUntilFinished) {
                    // The percentage left is taken one tick early, so the bar reaches the value as
                    // the 400 ms animation ends: with a 60000 ms limit and 30400 ms left, (30400 -
                    // 400) / 60000 * 100 = 50.
                    int progress = (int) (((float) (millisUntilFinished - 400) / millisInFuture) * 100);
                    animateProgress(progress, false);
                }

                public void onFinish() {
                    // Running out stores the elapsed time as the solve time, then the bar empties
                    // and the end dialog opens.
                    quizSession.setSolveTime(System.currentTimeMillis() - startTime);
                    animateProgress(0, true);
                }
            }.start();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledFlag event) {
        // Visibility changes only when it differs from the wanted state.
        if (event.isEnabled()) {
            if (nextButton.getVisibility() == View.GONE) nextButton.setVisibility(View.VISIBLE);
        } else {
            if (nextButton.getVisibility() == View.VISIBLE) nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this for chaining; it must be called before attach, because onAttach and startTimer
     * read the session.
     */
    public ControllerQuiz setQuizSession(QuizItem quizSession) {
        this.quizSession = quizSession;
        return this;
    }

    public void animateProgress(int to, boolean showDialog) {
        // The percentage is scaled by 10, so 50 from onTick animates to 500 on the bar's scale,
        // starting from the bar's current progress.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), to * 10);

        animation.setDuration(400);
        animation.setInterpolator(new LinearInterpolator());

        // With showDialog the dialog waits for the animation's end, so the empty bar is seen
        // first.
        if (showDialog) {
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    showEndTimeDialog();
                }
            });
        }

        animation.start();
    }
}
