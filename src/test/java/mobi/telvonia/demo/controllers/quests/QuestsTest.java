/*
 * Robolectric tests for the quests module: the quest list, a quest's details, and the play screen,
 * where GPS fixes lead the user from point to point. The helpers chain start, openQuests,
 * openDetails and play, each waiting for its screen before the next tap. moveTo feeds simulated
 * fixes through the shadow LocationManager, and answer combines a fix at a point with ticking and
 * confirming that point's question. The tests reach into QuestPlayController's clusterManager and
 * map to check markers and the camera. They hold the ApiServer monitor to delay replies, and drive
 * ActivityController lifecycles to check screens that are left mid-load.
 */
package mobi.telvonia.demo.controllers.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsController;
import mobi.telvonia.demo.controllers.quests.list.QuestController;
import mobi.telvonia.demo.controllers.quests.play.QuestPlayController;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class QuestsTest {

    /** The first point of "The Amber Trail" (the Amber Casket) and the next two. */
    private static final double[] CASKET = {52.2297, 21.0122};
    /**
     * The coordinates of the second and third points; answer takes them to stand at a point.
     */
    private static final double[] LADY = {52.2301, 21.0130};
    private static final double[] LION = {52.2290, 21.0100};

    private static String text(View root, int id) {
        // Trims the text, because some of the app's labels carry surrounding whitespace that the
        // assertions leave out.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /** Starts the app with the location permission granted. */
    private static MainActivity start() {
        // The permission is granted before the activity starts, so the app sees it from the first
        // screen on.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return TestApp.start();
    }

    /** Opens the quests module from the home screen and waits for both cards. */
    private static RecyclerView openQuests(MainActivity activity) {
        openModule(activity, ModuleScreens.QUESTS);
        TestApp.idleUntil(() -> top(activity) instanceof QuestController);
        RecyclerView list = top(activity).getView().findViewById(R.id.list_recycler_view);
        // The tests' quest data has two quests; the second card must be bound as well as counted
        // before callers look it up by position.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** Taps the card in the list and waits for the quest's details. */
    private static QuestDetailsController openDetails(MainActivity activity, int card, String title) {
        RecyclerView list = openQuests(activity);
        // The tap goes to the card's item_container, the view that carries the click handler,
        // rather than to the row itself.
        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.item_container).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof QuestDetailsController
                && title.equals(text(top(activity).getView(), R.id.title)));
        return (QuestDetailsController) top(activity);
    }

    /** Opens the quest's details, taps start and waits until the play screen has its points. */
    private static QuestPlayController play(MainActivity activity, int card, String title) {
        QuestDetailsController details = openDetails(activity, card, title);
        // Starting a quest replaces the details with the play screen; its point strip gets an
        // adapter once the quest's points are loaded.
        details.getView().findViewById(R.id.route_start_btn).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof QuestPlayController
                && ((RecyclerView) top(activity).getView().findViewById(R.id.recyclerView2)).getAdapter() != null);
        return (QuestPlayController) top(activity);
    }

    /** The user is here now: a new GPS fix, a few seconds after the last one. */
    private static void moveTo(double lat, double lng) {
        // Advancing the paused looper by 3 s first moves the simulated clock forward, so the new
        // fix's time and elapsed-realtime stamps come after those of the previous fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A 5 m accuracy marks the fix as precise.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        // Delivers the fix to the listeners on the main thread before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<CheckBox> answers(QuestPlayController play) {
        ViewGroup answers = play.getView().findViewById(R.id.question_container);
        List<CheckBox> boxes = new ArrayList<>();
        // Takes the checkbox inside each answer row in layout order, so index i in the returned
        // list is the i-th answer shown.
        for (int i = 0; i < answers.getChildCount(); i++) {
            boxes.add(answers.getChildAt(i).findViewById(R.id.checkbox));
        }
        return boxes;
    }

    /** Reaches the current point, ticks the answers given and checks them. */
    private static void answer(QuestPlayController play, double[] at, int... ticked) {
        moveTo(at[0], at[1]);
        // The question panel shows only once the fix puts the user at the point, so the checkboxes
        // exist only after this wait.
        TestApp.idleUntil(() -> play.getView().findViewById(R.id.question_container_view).getVisibility() == View.VISIBLE);
        List<CheckBox> boxes = answers(play);
        for (int i : ticked) {
            // performClick toggles a box, so repeated indexes would untick it again.
            boxes.get(i).performClick();
        }
        play.getView().findViewById(R.id.question_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Marker> markers(QuestPlayController play) {
        // Copies the cluster manager's current markers into a new list, so a caller keeps a fixed
        // list while the map adds markers later.
        return new ArrayList<>(play.clusterManager.getMarkerCollection().getMarkers());
    }

    @Test
    public void theListShowsTheQuestsAndACardOpensItsDetails() {
        MainActivity activity = start();
        RecyclerView list = openQuests(activity);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The Amber Trail", text(card, R.id.title));
        // Both cards show their duration and length as formatted upper-case text; the second
        // card's duration has no hour part.
        assertEquals("1 H 35 MIN", text(card, R.id.time_text));
        assertEquals("2.35 KM", text(card, R.id.length_text));
        // The progress badge stays hidden while no point of the quest has been completed.
        assertEquals(View.GONE, card.findViewById(R.id.reached).getVisibility());
        assertEquals("45 MIN", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.time_text));

        card.findViewById(R.id.item_container).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof QuestDetailsController
                && "The Amber Trail".equals(text(top(activity).getView(), R.id.title)));
    }

    /** Another run of the app, on a fresh server, that the test takes to the background or closes. */
    private static ActivityController<MainActivity> run() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Gives each run its own server state, so data changed by an earlier run does not carry
        // over.
        TestApp.server();
        // Returns the ActivityController rather than the activity, so the test can pause, stop and
        // destroy this run itself.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleUntil(() -> app.get().getRouter().hasRootController());
        return app;
    }

    @Test
    public void leavingTheAppBeforeTheListsOrTheDetailsReplyDoesNotCrash() {
        ActivityController<MainActivity> app = run();
        QuestController quests;
        // the server holds the list until the app is closed
        synchronized (ApiServer.get()) {
            openModule(app.get(), ModuleScreens.QUESTS);
            quests = (QuestController) top(app.get());
            app.pause().stop().destroy();
        }
        // The reply still reaches the presenter of the destroyed screen; the test passes if
        // handling it throws nothing.
        TestApp.idleUntil(() -> quests.getPresenter().getQuestCount() == 2);

        ActivityController<MainActivity> again = run();
        RecyclerView list = openQuests(again.get());
        QuestDetailsController details;
        // The same sequence for the details request: the tap, then the teardown while the server
        // is held.
        synchronized (ApiServer.get()) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
            details = (QuestDetailsController) top(again.get());
            again.pause().stop().destroy();
        }
        TestApp.idleUntil(() -> details.getPresenter().getItem() != null);
        // Runs any main-thread work that is still queued, so a crash caused by the late reply
        // surfaces inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensLeftAsTheyOpenAskForNoLocation() {
        // the app goes to the background as a quest's details open
        ActivityController<MainActivity> app = run();
        openQuests(app.get()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        // Only paused and stopped, not destroyed: the details finish opening while the app is in
        // the background.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // No GPS updates may have been requested by a screen that opened while the app was
        // stopped.
        assertEquals(List.of(), shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER));

        // and as the quest's play screen opens
        ActivityController<MainActivity> again = run();
        openDetails(again.get(), 0, "The Amber Trail").getView().findViewById(R.id.route_start_btn).performClick();
        QuestPlayController play = (QuestPlayController) top(again.get());
        // The play screen likewise opens in the background; a fix sent afterwards must not reach
        // it.
        again.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        moveTo(52.2280, 21.0090);
        assertNull(play.getLastLocation());
    }

    @Test
    public void pullToRefreshFetchesTheListAgain() throws Exception {
        MainActivity activity = start();
        openQuests(activity);
        // Edits the server's data in place: the second quest's English title changes, so only a
        // fresh fetch can show it.
        JsonObject quest = TestApp.server().data().getAsJsonArray("quests").get(1).getAsJsonObject();
        quest.getAsJsonObject("title").addProperty("en", "Around the Old Square");

        SwipeRefreshLayout swipe = top(activity).getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout's setRefreshing does not call its listener, so the test reads the
        // private mListener field and calls onRefresh itself instead of simulating a drag. A
        // change to that field's name in the library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        RecyclerView list = top(activity).getView().findViewById(R.id.list_recycler_view);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && "Around the Old Square".equals(text(list.findViewHolderForAdapterPosition(1).itemView, R.id.title)));
    }

    @Test
    public void theDetailsShowTheQuestAndTheDistanceToItsFirstPoint() {
        MainActivity activity = start();
        QuestDetailsController details = openDetails(activity, 0, "The Amber Trail");
        View view = details.getView();
        assertTrue(text(view, R.id.description).contains("Three stops around the museum"));
        assertEquals("1 H 35 MIN", text(view, R.id.time_text));
        assertEquals("2.35 KM", text(view, R.id.length_text));
        // the quest's image, then its one media item
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) view.findViewById(R.id.custom_viewpager)).getAdapter().getCount());

        // This fix is 0.01 degrees of longitude east of the casket at the same latitude; at about
        // 111.32 km per degree times cos 52.23 degrees (about 0.6125), the distance is about 0.682
        // km.
        moveTo(52.2297, 21.0222);
        Location user = new Location("");
        user.setLatitude(52.2297);
        user.setLongitude(21.0222);
        Location casket = new Location("");
        casket.setLatitude(CASKET[0]);
        casket.setLongitude(CASKET[1]);
        // Builds the expected text with Android's own distanceTo and the default locale, so the
        // decimal separator and rounding match the app's; "%.02f" of 0.682 gives "0.68 KM".
        String expected = String.format(Locale.getDefault(), "%.02f KM", user.distanceTo(casket) / 1000);
        TestApp.idleUntil(() -> expected.equals(text(view, R.id.duration_text)));
        assertEquals("0.68 KM", expected);

        moveTo(CASKET[0], CASKET[1]);
        // Standing on the first point brings the distance down to zero.
        TestApp.idleUntil(() -> "0.00 KM".equals(text(view, R.id.duration_text)));
    }

    @Test
    public void theResetButtonClearsTheStoredProgressAndSaysSo() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        // Completes the first point, which reveals the first letter of the password.
        answer(play, CASKET, 0);
        TestApp.idleUntil(() -> "K _ _".equals(text(play.getView(), R.id.quest_word)));
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof QuestDetailsController && top(activity).getView() != null);

        // With progress stored, the navigation button on the details screen resets the quest; the
        // dialog's exit_text reports the reset.
        top(activity).getView().findViewById(R.id.quest_navigation_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quest zosta\u0142 zresetowany", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.exit_text));

        // the quest starts again from its first point
        top(activity).getView().findViewById(R.id.route_start_btn).performClick();
        // Start builds a new play controller. The word is blank again and the description is that
        // of the first point, which shows that the stored progress is gone.
        TestApp.idleUntil(() -> top(activity) instanceof QuestPlayController && top(activity) != play
                && "_ _ _".equals(text(top(activity).getView(), R.id.quest_word)));
        assertEquals("Start in the museum's main hall.", text(top(activity).getView(), R.id.description));
    }

    @Test
    public void thePlayScreenShowsTheMapTheStripAndTheWayToTheFirstPoint() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        View view = play.getView();
        assertEquals("The Amber Trail", text(view, R.id.title));
        assertEquals("Start in the museum's main hall.", text(view, R.id.description));
        assertEquals(View.VISIBLE, view.findViewById(R.id.word_container).getVisibility());
        assertEquals("_ _ _", text(view, R.id.quest_word));
        RecyclerView strip = view.findViewById(R.id.recyclerView2);
        // The Amber Trail has three points, one strip row each.
        assertEquals(3, strip.getAdapter().getItemCount());
        TestApp.idleUntil(() -> strip.findViewHolderForAdapterPosition(0) != null);
        // the current point is marked, its title hidden until it is done
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.point_mark).getVisibility());

        // the first fix puts the first point on the map
        moveTo(52.2280, 21.0090);
        // This fix is far from the casket. The first fix adds only the current point's marker to
        // the map.
        TestApp.idleUntil(() -> markers(play).size() == 1);
        assertEquals("The Amber Casket", markers(play).get(0).getTitle());
        assertEquals(new LatLng(CASKET[0], CASKET[1]), markers(play).get(0).getPosition());

        // later fixes are followed by the camera
        moveTo(52.2285, 21.0095);
        // The camera moves onto the exact coordinates of the fix, so LatLng equality holds with no
        // tolerance.
        TestApp.idleUntil(() -> play.map.getCameraPosition().target.equals(new LatLng(52.2285, 21.0095)));
        assertEquals(19f, play.map.getCameraPosition().zoom, 0.01);
        // Following the user does not add markers.
        assertEquals(1, markers(play).size());
    }

    @Test
    public void leavingThePlayScreenTakesItsStripOffTheEventBus() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        RecyclerView strip = play.getView().findViewById(R.id.recyclerView2);
        // Waits until all three rows are laid out, so each has a view holder to check after the
        // screen is gone.
        TestApp.idleUntil(() -> strip.getChildCount() == 3);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add(strip.findViewHolderForAdapterPosition(i));
        activity.onBackPressed();
        // Only after the controller is destroyed must every row have unregistered itself from the
        // default EventBus.
        TestApp.runUntil(play::isDestroyed);
        for (RecyclerView.ViewHolder row : rows) assertFalse(EventBus.getDefault().isRegistered(row));
    }

    @Test
    public void aQuestWithoutPasswordHidesTheLettersPanel() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 1, "Around the Square");
        // The second quest has no password, so the panel with the letters is hidden rather than
        // showing blanks.
        assertEquals(View.GONE, play.getView().findViewById(R.id.word_container).getVisibility());
        assertEquals("Stand in front of the town hall.", text(play.getView(), R.id.description));
    }

    @Test
    public void reachingAPointAsksItsQuestionAndARightAnswerCompletesIt() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        View view = play.getView();
        moveTo(52.2280, 21.0090);
        TestApp.idleUntil(() -> markers(play).size() == 1);
        // About 0.003 degrees from the casket is not close enough to open the point's question.
        assertEquals(View.GONE, view.findViewById(R.id.question_container_view).getVisibility());

        // 0.0001 degrees north and east of the casket is about 11 m plus 7 m, roughly 13 m away,
        // close enough for the question to appear.
        moveTo(52.2298, 21.0123);
        TestApp.idleUntil(() -> view.findViewById(R.id.question_container_view).getVisibility() == View.VISIBLE);
        assertEquals("What is the casket made of?", text(view, R.id.question_title));
        List<CheckBox> boxes = answers(play);
        assertEquals(3, boxes.size());
        // An answer's text sits next to its checkbox in the same row, so it is read from the box's
        // parent.
        assertEquals("Amber", text((View) boxes.get(0).getParent(), R.id.question));

        boxes.get(0).performClick();
        view.findViewById(R.id.question_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.findViewById(R.id.question_container_view).getVisibility());
        // A right answer closes the panel, shows the first letter and moves the description to the
        // next point.
        assertEquals("K _ _", text(view, R.id.quest_word));
        assertEquals("Walk north-east to the painting gallery.", text(view, R.id.description));
        // the next point is on the map, the done one shows its title in the strip
        TestApp.idleUntil(() -> markers(play).size() == 2);
        RecyclerView strip = view.findViewById(R.id.recyclerView2);
        View done = strip.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, done.findViewById(R.id.point_mark).getVisibility());
        // A completed point loses its current-point mark, and its title is shown in the strip.
        assertEquals("The Amber Casket", text(done, R.id.point_title));
    }

    @Test
    public void aWrongAnswerShowsTheToastAndLeavesThePointOpen() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        View view = play.getView();
        moveTo(52.2280, 21.0090);
        // the second point has two right answers: one of them alone is wrong
        answer(play, CASKET, 0);
        // The second point needs answers 0 and 1 together, so ticking only 0 is rejected.
        answer(play, LADY, 0);
        // The wrong-answer toast text is compared exactly as the app produces it.
        assertEquals("Z\u0142a odpowied\u017a!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view.findViewById(R.id.question_container_view).getVisibility());
        assertEquals("K _ _", text(view, R.id.quest_word));
        // The point stays open: the panel is still shown, the word does not change, and no third
        // marker appears.
        assertEquals(2, markers(play).size());

        // Box 0 is still ticked from the wrong attempt, so ticking box 1 as well gives the full
        // right answer.
        answers(play).get(1).performClick();
        view.findViewById(R.id.question_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.findViewById(R.id.question_container_view).getVisibility());
        assertEquals("K O _", text(view, R.id.quest_word));
    }

    @Test
    public void allPointsDoneShowTheEndAndTheListCountsThem() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        View view = play.getView();
        moveTo(52.2280, 21.0090);
        answer(play, CASKET, 0);

        // back on the list, the card counts the completed point
        activity.onBackPressed();
        // The first back leaves the play screen for the details, the second returns to the list.
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof QuestController && top(activity).getView() != null);
        RecyclerView list = top(activity).getView().findViewById(R.id.list_recycler_view);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reached).getVisibility() == View.VISIBLE);
        // One of the three points is done, so the badge reads "1/3"; the other quest has no
        // progress and keeps its badge hidden.
        assertEquals("1/3", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.reached));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reached).getVisibility());

        // the quest goes on where it was left
        QuestPlayController again = play(activity, 0, "The Amber Trail");
        assertEquals("K _ _", text(again.getView(), R.id.quest_word));
        answer(again, LADY, 0, 1);
        answer(again, LION, 0);
        // The letters are separated by spaces at indexes 0, 2 and 4, so substring(4) is the third
        // letter, revealed by the last point.
        assertEquals("T", text(again.getView(), R.id.quest_word).substring(4));
        // After the last point the screen shows the quest's end title and closing text, and hides
        // the help button because no point is left to find.
        assertEquals("Koniec questu", text(again.getView(), R.id.title));
        assertTrue(text(again.getView(), R.id.description).startsWith("Uda\u0142o Ci si\u0119 zako\u0144czy\u0107 przygod\u0119!"));
        assertEquals(View.GONE, again.getView().findViewById(R.id.mini_fab_help).getVisibility());
    }

    @Test
    public void shareSendsTheQuestsAddress() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        play.getView().findViewById(R.id.fab_share).performClick();
        // Share starts a chooser; the actual send intent is wrapped in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text contains the address of quest 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.org/quests/1"));
    }

    @Test
    public void helpCentreAndMaximiseButtons() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        View view = play.getView();
        // help names the point to look for
        view.findViewById(R.id.mini_fab_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Amber Casket", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.exit_text));
        // The help dialog is dismissed so it does not cover the buttons tapped next.
        ShadowDialog.getLatestDialog().dismiss();

        // maximise gives the map the whole screen, and back
        view.findViewById(R.id.mini_fab_max).performClick();
        // Maximise moves guideline5 to 100 percent, giving the map the full height; a second tap
        // puts it back at the half split.
        assertEquals(1f, ((ConstraintLayout.LayoutParams) view.findViewById(R.id.guideline5).getLayoutParams()).guidePercent, 0.001);
        view.findViewById(R.id.mini_fab_max).performClick();
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) view.findViewById(R.id.guideline5).getLayoutParams()).guidePercent, 0.001);

        // tapping the current point in the strip shows it and stops following; centre follows again
        moveTo(52.2280, 21.0090);
        RecyclerView strip = view.findViewById(R.id.recyclerView2);
        // Tapping the current point's row in the strip centres the camera on that point and turns
        // following off, which makes the centre button appear.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(CASKET[0], CASKET[1]), play.map.getCameraPosition().target);
        assertEquals(View.VISIBLE, view.findViewById(R.id.mini_fab_container_center).getVisibility());
        moveTo(52.2285, 21.0095);
        // While following is off, a new fix leaves the camera on the point.
        assertEquals(new LatLng(CASKET[0], CASKET[1]), play.map.getCameraPosition().target);
        view.findViewById(R.id.mini_fab_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Centre hides its own button and moves the camera to the latest fix, resuming following.
        assertEquals(View.GONE, view.findViewById(R.id.mini_fab_container_center).getVisibility());
        assertEquals(new LatLng(52.2285, 21.0095), play.map.getCameraPosition().target);
    }

    /** Taps the map view at a point of the map. */
    private static void tap(QuestPlayController play, LatLng at) {
        MapView map = play.getView().findViewById(R.id.map_container);
        // Converts the map position into pixels of the map view with the map's current projection,
        // so the touch lands where the point is drawn.
        android.graphics.Point point = play.map.getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPointsInfoWindowOpensTheExhibit() {
        MainActivity activity = start();
        QuestPlayController play = play(activity, 0, "The Amber Trail");
        moveTo(52.2280, 21.0090);
        TestApp.idleUntil(() -> markers(play).size() == 1);
        Marker casket = markers(play).get(0);
        tap(play, casket.getPosition());
        // A tap on the marker opens its info window; getInfoWindowView returns the view that the
        // screen built for that window.
        assertTrue(casket.isInfoWindowShown());
        assertEquals("The Amber Casket", text(play.getInfoWindowView(), R.id.planner_info_title));

        // the window sits just above the marker
        android.graphics.Point at = play.map.getProjection().toScreenLocation(casket.getPosition());
        // A point 60 px above the marker's pixel lies inside the open window. It is converted back
        // to a LatLng only because tap takes map positions, and tap projects it again to the same
        // pixel.
        tap(play, play.map.getProjection().fromScreenLocation(new android.graphics.Point(at.x, at.y - 60)));
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(text(top(activity).getView(), R.id.title)));
    }
}
