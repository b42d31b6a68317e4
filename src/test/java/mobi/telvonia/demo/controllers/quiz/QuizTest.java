/*
 * Drives the quiz module end to end under Robolectric. Each test starts the app through TestApp,
 * grants fine location, sends simulated GPS fixes, and opens the quiz list. It then clicks through
 * rows, questions and the score screen, waiting on a condition after each step. The helpers build
 * on each other: openQuizzes grants the permission, places the user and waits for four laid-out
 * rows; openWawelQuiz uses it to open the first quiz; answer picks a choice and presses next. Some
 * tests edit ApiServer's seed data or hold its lock to change what the app receives. Others
 * advance the main looper's clock to run out a quiz's timer.
 */
package mobi.telvonia.demo.controllers.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.lang.reflect.Field;
import java.util.List;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuiz;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuizScore;
import mobi.telvonia.demo.controllers.quiz.list.QuizListController;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The fixed screen size matters because the helpers wait for the RecyclerView to hold four child
 * views, and a RecyclerView only creates children for rows that fit on screen.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QuizTest {

    /** Wawel Hill, quiz 1 of the seed. */
    private static final double[] WAWEL = {50.0540, 19.9354};

    /**
     * Builds a GPS fix stamped with the current wall time and 5 m accuracy, with at[0] as latitude
     * and at[1] as longitude. The shadow LocationManager then delivers it to the app's listeners;
     * unlike the routes tests, this does not idle the looper afterwards.
     */
    private static void moveTo(double[] at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at[0]);
        location.setLongitude(at[1]);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Starts the app at the place, opens the quiz module and waits for its rows. */
    private static RecyclerView openQuizzes(MainActivity activity, double[] at) {
        // The permission is granted before the module opens so it is already held when the list
        // starts; a null place sends no fix at all, which is how the refresh test gets a list with
        // no known position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (at != null) moveTo(at);
        openModule(activity, ModuleScreens.QUIZZES);
        // The view lookup on the next line needs both the quiz list on top and its inflated view,
        // so the wait checks both.
        TestApp.idleUntil(() -> top(activity) instanceof QuizListController && top(activity).getView() != null);
        RecyclerView list = top(activity).getView().findViewById(R.id.quiz_list_recycler_view);
        // Four is the seed's quiz count; waiting on the child count as well as the adapter count
        // makes sure row() finds a view holder at every position.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * a NullPointerException unless the list has been waited on first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Both conditions must hold: a row showing its distance but still clickable does not count as
     * locked, and neither does a row without the distance label.
     */
    private static boolean locked(View row) {
        return row.findViewById(R.id.quiz_item_distance).getVisibility() == View.VISIBLE && !row.hasOnClickListeners();
    }

    /** Opens quiz 1 from the list, standing at Wawel, and waits for its first question. */
    private static ControllerQuiz openWawelQuiz(MainActivity activity) {
        RecyclerView list = openQuizzes(activity, WAWEL);
        // The first fix may reach the list after its rows are drawn locked, so the click waits for
        // row 0 to unlock.
        TestApp.idleUntil(() -> !locked(row(list, 0)));
        row(list, 0).performClick();
        // Three answer buttons in QuizAnswersView is the sign that the first question has loaded
        // and been bound.
        TestApp.idleUntil(() -> top(activity) instanceof ControllerQuiz && top(activity).getView() != null
                && ((QuizAnswersView) top(activity).getView().findViewById(R.id.quizAnswersView)).getChildCount() == 3);
        return (ControllerQuiz) top(activity);
    }

    /**
     * choice is the index of the RadioButton inside QuizAnswersView; next only shows once a choice
     * is made, so the click on it waits for that.
     */
    private static void answer(ControllerQuiz quiz, int choice) {
        QuizAnswersView answers = quiz.getView().findViewById(R.id.quizAnswersView);
        ((RadioButton) answers.getChildAt(choice)).performClick();
        TestApp.idleUntil(() -> quiz.getView().findViewById(R.id.quiz_next).getVisibility() == View.VISIBLE);
        quiz.getView().findViewById(R.id.quiz_next).performClick();
    }

    @Test
    public void theListUnlocksTheQuizzesInReachAndOpensThem() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, WAWEL);
        TestApp.idleUntil(() -> !locked(row(list, 0)));

        assertEquals("Wawel Hill", text(row(list, 0), R.id.quiz_item_title));
        assertEquals("The castle, the cathedral and the dragon.", text(row(list, 0), R.id.quiz_item_description));
        // the Market Square: 860 m away, 150 m of radius
        assertTrue(locked(row(list, 1)));
        float[] metres = new float[1];
        Location.distanceBetween(WAWEL[0], WAWEL[1], 50.0617, 19.9373, metres);
        // The expected label is the straight-line distance minus the quiz's radius, in kilometres
        // to two decimals; with the commented 860 m this gives (860 − 150) / 1000 = 0.71, so "0.71
        // KM". String.format uses the default locale, so the separator follows it.
        assertEquals(String.format("%.2f KM", (metres[0] - 150) / 1000), text(row(list, 1), R.id.quiz_item_distance));
        // a quiz without a place is open anywhere
        assertFalse(locked(row(list, 3)));

        // Opening a quiz and coming back checks that the list rebuilds its rows after the quiz
        // screen is popped.
        row(list, 0).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ControllerQuiz);

        // back on the list, its rows show again
        activity.getRouter().handleBack();
        // The list is looked up again after back because the earlier RecyclerView may belong to a
        // view that has been replaced.
        TestApp.idleUntil(() -> top(activity) instanceof QuizListController && top(activity).getView() != null);
        RecyclerView again = top(activity).getView().findViewById(R.id.quiz_list_recycler_view);
        TestApp.idleUntil(() -> again.getChildCount() == 4);
    }

    @Test
    public void pullingTheListDownLoadsItAgain() throws Exception {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, null);
        // Changes the seed's English title of the first quiz in place; the list only shows it
        // after it loads again, which is what the pull triggers.
        server.ApiServer.get().data().getAsJsonArray("quizzes").get(0).getAsJsonObject()
                .getAsJsonObject("title").addProperty("en", "Wawel Royal Castle");

        SwipeRefreshLayout refresh = top(activity).getView().findViewById(R.id.swipeRefreshLayout);
        pull(refresh);
        // Waits for a holder at position 0 as well as the new title, since the adapter may rebind
        // its rows while the reload runs.
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Wawel Royal Castle".equals(text(row(list, 0), R.id.quiz_item_title)));
        // After the reload the screen must have turned the spinner off again.
        assertFalse(refresh.isRefreshing());
    }

    /**
     * What the SwipeRefreshLayout does at the end of a pull (its spinner's animation, which
     * Robolectric doesn't draw): it calls the screen's refresh listener.
     */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection; getDeclaredField throws
        // NoSuchFieldException if the library renames it. setRefreshing(true) comes first so the
        // layout is in the state a real pull leaves it in when the listener runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void aQuizOutOfReachStaysLockedWhileOthersUnlockAsTheUserMoves() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, WAWEL);
        TestApp.idleUntil(() -> !locked(row(list, 0)));

        // to the Market Square: quiz 2 opens, the salt mine (about 10 km away) stays locked
        moveTo(new double[]{50.0617, 19.9373});
        // Moving to the Market Square point puts the user inside quiz 2's area, so row 1 unlocks
        // without a new list load.
        TestApp.idleUntil(() -> !locked(row(list, 1)));
        assertTrue(locked(row(list, 2)));
        // A click on a locked row must do nothing: the wait with a condition that is always true
        // only lets pending work run once, and the list must still be on top.
        row(list, 2).performClick();
        TestApp.idleUntil(() -> true);
        assertTrue(top(activity) instanceof QuizListController);
    }

    @Test
    public void aQuizShowsItsQuestionsOneByOne() {
        MainActivity activity = TestApp.start();
        ControllerQuiz quiz = openWawelQuiz(activity);
        View view = quiz.getView();

        // The counter shows question number over question count, so the first of three reads
        // "1/3".
        assertEquals("1/3", text(view, R.id.exhibition_number));
        assertEquals("Who, by the legend, defeated the Wawel dragon?", text(view, R.id.title));
        assertEquals("Skuba the shoemaker", ((RadioButton) ((QuizAnswersView) view.findViewById(R.id.quizAnswersView)).getChildAt(0)).getText().toString());
        // its two pictures in the pager, with tabs
        assertEquals(View.VISIBLE, view.findViewById(R.id.custom_viewpager).getVisibility());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) view.findViewById(R.id.custom_viewpager)).getAdapter().getCount());
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) view.findViewById(R.id.tab_layout)).getTabCount());

        answer(quiz, 0);
        TestApp.idleUntil(() -> "2/3".equals(text(view, R.id.exhibition_number)));
        assertEquals("Which bell hangs in Wawel Cathedral?", text(view, R.id.title));
        // The second question has no pictures, so the pager is hidden rather than left showing the
        // first question's images.
        assertEquals(View.GONE, view.findViewById(R.id.custom_viewpager).getVisibility());
    }

    @Test
    public void nextStaysHiddenUntilAnAnswerIsChosen() {
        MainActivity activity = TestApp.start();
        ControllerQuiz quiz = openWawelQuiz(activity);
        View next = quiz.getView().findViewById(R.id.quiz_next);
        // Letting pending work run first means the GONE check is not made before the screen has
        // finished binding the question.
        TestApp.idleUntil(() -> true);
        assertEquals(View.GONE, next.getVisibility());

        ((RadioButton) ((QuizAnswersView) quiz.getView().findViewById(R.id.quizAnswersView)).getChildAt(2)).performClick();
        TestApp.idleUntil(() -> next.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theScoreCountsRightAndWrongAnswers() {
        MainActivity activity = TestApp.start();
        ControllerQuiz quiz = openWawelQuiz(activity);
        // Choices 0, 2 and 1 are right, wrong and right, so the score screen must show 2 right and
        // 1 wrong.
        answer(quiz, 0); // right
        TestApp.idleUntil(() -> "2/3".equals(text(quiz.getView(), R.id.exhibition_number)));
        answer(quiz, 2); // wrong
        TestApp.idleUntil(() -> "3/3".equals(text(quiz.getView(), R.id.exhibition_number)));
        // On the last question the next button's label changes to "Finish".
        assertEquals("Finish", text(quiz.getView(), R.id.quiz_next));
        answer(quiz, 1); // right

        TestApp.idleUntil(() -> top(activity) instanceof ControllerQuizScore && top(activity).getView() != null);
        View score = top(activity).getView();
        assertEquals("Wawel Hill", text(score, R.id.quiz_score_title));
        assertEquals("Right answers: 2", text(score, R.id.quiz_score_correct));
        assertEquals("Wrong answers: 1", text(score, R.id.quiz_score_wrong));

        // one back shows the quiz list with its rows
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof QuizListController);
        RecyclerView list = top(activity).getView().findViewById(R.id.quiz_list_recycler_view);
        TestApp.idleUntil(() -> list.getChildCount() == 4);
        assertEquals("Wawel Hill", text(row(list, 0), R.id.quiz_item_title));
    }

    private static boolean endOfTimeShown() {
        // getLatestDialog is null until any dialog has been shown, hence the null check before
        // isShowing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void whenTheTimeRunsOutTheDialogLeadsToTheScore() {
        MainActivity activity = TestApp.start();
        // The Market Square quiz, row 1, is used because it carries a time limit; standing at its
        // point unlocks it.
        RecyclerView list = openQuizzes(activity, new double[]{50.0617, 19.9373});
        TestApp.idleUntil(() -> !locked(row(list, 1)));
        row(list, 1).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ControllerQuiz && top(activity).getView() != null
                && ((QuizAnswersView) top(activity).getView().findViewById(R.id.quizAnswersView)).getChildCount() == 3);
        // The progress view is the quiz's time bar, shown once the questions have loaded.
        assertEquals(View.VISIBLE, top(activity).getView().findViewById(R.id.progress).getVisibility());

        // the 60 s of the Market Square quiz pass
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62));
        TestApp.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button of the end-of-time dialog leads to the score screen instead of
        // leaving the quiz.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        TestApp.idleUntil(() -> top(activity) instanceof ControllerQuizScore && top(activity).getView() != null);
        assertEquals("Right answers: 0", text(top(activity).getView(), R.id.quiz_score_correct));
        assertEquals("Wrong answers: 2", text(top(activity).getView(), R.id.quiz_score_wrong));
    }

    @Test
    public void theTimeLimitHoldsAfterTheUserLookedAtAnotherScreen() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, new double[]{50.0617, 19.9373});
        TestApp.idleUntil(() -> !locked(row(list, 1)));
        // the time passes with the clock only, not with each frame of the time bar's animation
        ShadowChoreographer.setPaused(true);
        row(list, 1).performClick();
        TestApp.runUntil(() -> top(activity) instanceof ControllerQuiz && top(activity).isAttached()
                && ((QuizAnswersView) top(activity).getView().findViewById(R.id.quizAnswersView)).getChildCount() == 3);
        ControllerQuiz quiz = (ControllerQuiz) top(activity);
        // The search menu item pushes another screen over the quiz, which detaches it; back
        // reattaches it, and no end-of-time dialog may appear in between.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        TestApp.runUntil(() -> !quiz.isAttached());
        activity.onBackPressed();
        TestApp.runUntil(quiz::isAttached);
        assertFalse(endOfTimeShown());

        // The 62 s run after the quiz is reattached must still raise the dialog, so leaving the
        // screen neither stops nor restarts the timer early.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62));
        TestApp.idleUntil(QuizTest::endOfTimeShown);
    }

    @Test
    public void aQuizLeftBeforeItsQuestionsComeIsNotStarted() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, new double[]{50.0617, 19.9373});
        TestApp.idleUntil(() -> !locked(row(list, 1)));
        ControllerQuiz quiz;
        // the server holds the questions until the user is back on the list
        synchronized (ApiServer.get()) {
            row(list, 1).performClick();
            TestApp.idleUntil(() -> top(activity) instanceof ControllerQuiz);
            quiz = (ControllerQuiz) top(activity);
            activity.onBackPressed();
            TestApp.runUntil(quiz::isDestroyed);
        }
        // One second of real time passes with the looper idling, so a reply released when the lock
        // drops can arrive. The 62 s of looper time that follow must then raise no end-of-time
        // dialog and push no screen.
        long end = System.currentTimeMillis() + 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62));
        assertFalse(endOfTimeShown());
        assertTrue(top(activity) instanceof QuizListController);
    }

    @Test
    public void aQuizWhoseQuestionsDontComeSaysSoAndGoesBack() throws Exception {
        MainActivity activity = TestApp.start();
        RecyclerView list = openQuizzes(activity, WAWEL);
        TestApp.idleUntil(() -> !locked(row(list, 0)));
        // With the server down, opening the quiz must show the server error toast and then return
        // to the list.
        TestApp.withServerDown(() -> {
            row(list, 0).performClick();
            TestApp.runUntil(() -> "The server could not answer".equals(ShadowToast.getTextOfLatestToast()));
        });
        TestApp.runUntil(() -> top(activity) instanceof QuizListController);
    }

    @Test
    public void theListLeftAsItOpensAsksForNoLocation() {
        // This test builds the activity itself instead of calling TestApp.start so that it can
        // pause and stop it; the permission and the server are set up before the activity is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestApp.server();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleUntil(() -> app.get().getRouter().hasRootController());
        openModule(app.get(), ModuleScreens.QUIZZES);
        // the app goes to the background before the location settings check answers
        app.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // An empty list means no GPS location updates were registered once the stopped app's
        // pending work had run.
        assertEquals(List.of(), shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER));
    }
}
