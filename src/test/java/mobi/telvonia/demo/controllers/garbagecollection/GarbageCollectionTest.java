/*
 * Robolectric tests of the garbage collection module. The helpers write this device's
 * subscriptions into the fake server before starting the app, open the module, and poll the screen
 * until the expected chips or search rows appear. Subscriptions are keyed by the uuid from
 * SessionUtils, so the server data must be filled before the start. top always means the
 * controller currently on top of the router. Several tests also check that controllers they left
 * behind have no observers left on their Rx subjects.
 */
package mobi.telvonia.demo.controllers.garbagecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.garbagecollection.details.GarbageRegionDetailsController;
import mobi.telvonia.demo.controllers.garbagecollection.search.SearchController;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.subjects.Subject;
import server.ApiServer;

@RunWith(AppTestRunner.class)
public class GarbageCollectionTest {

    /** Starts the app with this device subscribed to the given region ids and opens the garbage module. */
    private static MainActivity openGarbage(int... subscribed) {
        // The uuid is read before the start because it is the key under which the server keeps
        // this device's subscribed region ids.
        String uuid = SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getUuid();
        MainActivity activity = TestApp.start(server -> {
            JsonArray ids = new JsonArray();
            // Ids are added in the given order. With none given, the device starts with an empty
            // array.
            for (int id : subscribed) ids.add(id);
            server.data().getAsJsonObject("garbage").getAsJsonObject("subscriptions").add(uuid, ids);
        });
        openModule(activity, ModuleScreens.GARBAGE);
        // Opening the module completes later, so the helper waits until the garbage controller is
        // on top.
        TestApp.idleUntil(() -> top(activity) instanceof GarbageCollectionController);
        return activity;
    }

    /** The region names of the chips, once count of them are shown with their names. */
    private static List<String> chips(MainActivity activity, int count) {
        List<String> names = new ArrayList<>();
        // The list is cleared on every poll, so a half-filled earlier attempt cannot leave extra
        // names behind.
        TestApp.idleUntil(() -> {
            names.clear();
            View view = top(activity).getView();
            if (view == null) return false;
            RecyclerView list = view.findViewById(R.id.subscribed_regions_recyclerview);
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.tag_title)).getText().toString());
            }
            // The helper finishes only when exactly count chips are shown and none has an empty
            // title, because a chip can be bound before its name text is set.
            return list.getChildCount() == count && !names.contains("");
        });
        return names;
    }

    /**
     * The helper looks only among the chips currently laid out. Throwing AssertionError makes a
     * missing name fail the test with that name in the message.
     */
    private static View chip(MainActivity activity, String name) {
        RecyclerView list = top(activity).getView().findViewById(R.id.subscribed_regions_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View chip = list.getChildAt(i);
            if (((TextView) chip.findViewById(R.id.tag_title)).getText().toString().equals(name)) return chip;
        }
        throw new AssertionError("no chip " + name);
    }

    /** Opens the search, types the query and waits for its answer; the rows' texts, headers included. */
    private static List<String> search(MainActivity activity, String query, int rows) {
        // The search button on the garbage screen pushes the search controller.
        top(activity).getView().findViewById(R.id.search_region_button).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof SearchController && top(activity).getView() != null);
        View screen = top(activity).getView();
        ((SearchView) screen.findViewById(R.id.garbage_search_view)).setQuery(query, false);
        RecyclerView list = screen.findViewById(R.id.search_listview);
        List<String> texts = new ArrayList<>();
        // The poll runs until the child count matches. Header rows count toward rows, so callers
        // include them.
        TestApp.idleUntil(() -> {
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_item)).getText().toString());
            }
            return list.getChildCount() == rows;
        });
        return texts;
    }

    @Test
    public void aRegionChosenInTheSearchBecomesAChip() {
        // The device starts subscribed to region 4 only.
        MainActivity activity = openGarbage(4);
        GarbageCollectionController garbage = (GarbageCollectionController) top(activity);
        assertEquals(List.of("Ulica Parkowa"), chips(activity, 1));

        // The query has surrounding spaces and capitals, so matching must trim it and ignore case.
        // The section header comes first, then the matching region.
        assertEquals(List.of("Śródmieście", "Rynek"), search(activity, "  RYNEK ", 2));
        // the covered screen, and the search once left, keep no subscriptions
        assertFalse(garbage.getSubscriptionsRelay().hasObservers());
        SearchController search = (SearchController) top(activity);
        RecyclerView results = top(activity).getView().findViewById(R.id.search_listview);
        // Child 1 is the first region row under the header. Tapping it is expected to subscribe
        // and return to the garbage screen.
        results.getChildAt(1).performClick();

        TestApp.idleUntil(() -> top(activity) instanceof GarbageCollectionController);
        // Once the search is left, its view holder subject must have no observers.
        assertFalse(((Subject<?>) search.getRxDataSourceSectioned().getViewHolderObservable()).hasObservers());
        // The new chip is appended after the one already shown.
        assertEquals(List.of("Ulica Parkowa", "Rynek"), chips(activity, 2));
    }

    @Test
    public void leavingTheAppBeforeTheSearchsReplyDoesNotCrash() {
        // This call only sets up the server. The activity is built by hand so it can be destroyed
        // while a request is pending.
        TestApp.server();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleUntil(() -> app.get().getRouter().hasRootController());
        openModule(app.get(), ModuleScreens.GARBAGE);
        TestApp.idleUntil(() -> top(app.get()) instanceof GarbageCollectionController && top(app.get()).getView() != null);
        top(app.get()).getView().findViewById(R.id.search_region_button).performClick();
        TestApp.idleUntil(() -> top(app.get()) instanceof SearchController && top(app.get()).getView() != null);
        // the server holds the answer to the query until the app is closed
        synchronized (ApiServer.get()) {
            ((SearchView) top(app.get()).getView().findViewById(R.id.garbage_search_view)).setQuery("rynek", false);
            // Under the server's monitor the query is sent, and one second of wall-clock time
            // passes so the request reaches the server before the activity is destroyed.
            long sent = System.currentTimeMillis() + 1000;
            TestApp.runUntil(() -> System.currentTimeMillis() > sent);
            // The activity is destroyed while the reply is still held back.
            app.pause().stop().destroy();
        }
        // Leaving the synchronized block lets the reply go out. Idling for another second lets it
        // arrive at the destroyed screen, and the test passes if nothing throws.
        long answered = System.currentTimeMillis() + 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void theSearchLeavesSubscribedRegionsOut() {
        // The device is subscribed to regions 1 and 5.
        MainActivity activity = openGarbage(1, 5);
        chips(activity, 2);
        // the city centre has Rynek (subscribed), Ulica Zamkowa and Plac Katedralny
        assertEquals(List.of("Śródmieście", "Ulica Zamkowa", "Plac Katedralny"), search(activity, "śródmieście", 3));
    }

    @Test
    public void aChipOpensTheRegionsPlannedCollections() {
        MainActivity activity = openGarbage(1);
        chips(activity, 1);
        // Tapping a chip opens that region's details.
        chip(activity, "Rynek").performClick();
        TestApp.idleUntil(() -> top(activity) instanceof GarbageRegionDetailsController && top(activity).getView() != null);

        LinearLayout list = top(activity).getView().findViewById(R.id.planned_collections_list);
        // The test waits until all three planned collections from the server data have been added
        // as rows.
        TestApp.idleUntil(() -> list.getChildCount() == 3);
        // in date order, the type of waste in the app's language
        assertEquals("2026-12-04", ((TextView) list.getChildAt(0).findViewById(R.id.planned_date)).getText().toString());
        assertEquals("Paper", ((TextView) list.getChildAt(0).findViewById(R.id.planned_type)).getText().toString());
        // Checking the first and last dates is enough to show the rows are sorted.
        assertEquals("2027-01-18", ((TextView) list.getChildAt(2).findViewById(R.id.planned_date)).getText().toString());
    }

    @Test
    public void removingAChipUnsubscribes() {
        // The device is subscribed to regions 2 and 7.
        MainActivity activity = openGarbage(2, 7);
        GarbageCollectionController garbage = (GarbageCollectionController) top(activity);
        chips(activity, 2);
        // The remove button sits inside the chip, and the list must update without leaving the
        // screen.
        chip(activity, "Ulica Zamkowa").findViewById(R.id.remove_button).performClick();
        assertEquals(List.of("Zielone Wzgórze"), chips(activity, 1));

        // the server forgot it too: a fresh screen shows one chip; the left one keeps no subscription
        activity.onBackPressed();
        // Back returns to the home screen, a backstack of size 1.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        // The controller that was left keeps no observer on its data source subject.
        assertFalse(((Subject<?>) garbage.getRxDataSource().getViewHolderObservable()).hasObservers());
        openModule(activity, ModuleScreens.GARBAGE);
        TestApp.idleUntil(() -> top(activity) instanceof GarbageCollectionController);
        // A freshly opened screen loads from the server and shows only the remaining region.
        assertEquals(List.of("Zielone Wzgórze"), chips(activity, 1));
    }

    @Test
    public void theSearchButtonIsDisabledAtFiveRegions() {
        // With five subscriptions the search button is disabled.
        MainActivity activity = openGarbage(1, 2, 3, 4, 5);
        chips(activity, 5);
        View button = top(activity).getView().findViewById(R.id.search_region_button);
        assertFalse(button.isEnabled());

        chip(activity, "Rynek").findViewById(R.id.remove_button).performClick();
        chips(activity, 4);
        // The same button view is checked again, so removing one chip must re-enable it in place.
        assertTrue(button.isEnabled());
    }
}
