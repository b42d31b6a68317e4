/*
 * Robolectric tests of the home screen. Most tests start the app through TestApp, often after
 * editing the fake server's JSON data, then inspect the router's root controller and its views.
 * The home helper reads the first backstack entry, so it keeps pointing at the home screen after
 * other screens are pushed. The modules helper takes the expected counts from the activity's own
 * module list rather than a fixed number. Tests that loop over layout codes start the app once per
 * case.
 */
package mobi.telvonia.demo.controllers.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.HelpActivity;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ControllerNumbers;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class DashboardTest {

    /**
     * Backstack index 0 is the root controller. On an empty backstack get(0) throws, so the test
     * that builds its own activity waits for hasRootController before calling this.
     */
    private static Controller home(MainActivity activity) {
        return activity.getRouter().getBackstack().get(0).controller();
    }

    /**
     * The expected row count comes from the activity, so the assertions follow whatever modules
     * the server data holds.
     */
    private static int modules(MainActivity activity) {
        return activity.getModuleItems().size();
    }

    @Test
    public void eachLayoutCodeStartsOnItsHomeScreenWithARowPerModule() {
        // LinkedHashMap keeps insertion order, so the layout codes are tried in the same order on
        // every run and the first failure is always the same one.
        Map<String, Class<?>> layouts = new LinkedHashMap<>();
        layouts.put("A", LayoutAController.class);
        layouts.put("B", LayoutBController.class);
        layouts.put("M", LayoutMController.class);
        layouts.put("N", LayoutNController.class);
        layouts.put("O", LayoutOController.class);
        layouts.put("P", LayoutPController.class);
        layouts.put("Q", LayoutQController.class);
        layouts.put("R", LayoutRController.class);
        for (Map.Entry<String, Class<?>> layout : layouts.entrySet()) {
            // The uklad property of the app object is set before the app reads its configuration,
            // and it decides which layout controller becomes the root.
            MainActivity activity = TestApp.start(server ->
                    server.data().getAsJsonObject("app").addProperty("uklad", layout.getKey()));
            Controller home = home(activity);
            // The layout key is the assertion message, so a failure names the code that produced
            // the wrong controller class.
            assertEquals(layout.getKey(), layout.getValue(), home.getClass());
            RecyclerView list = home.getView().findViewById(R.id.layout_main_recycler_view);
            // The home list shows one row per module.
            assertEquals(layout.getKey(), modules(activity), list.getAdapter().getItemCount());
            // the side menu lists the same modules
            assertEquals(modules(activity), ((RecyclerView) activity.findViewById(R.id.left_drawer)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aSlideTickPostedJustBeforeTheAppClosesIsDropped() throws InterruptedException {
        // These two layout codes are the ones checked for a tick posted late.
        for (String layout : new String[] {"O", "R"}) {
            // The layout is written straight into the server data because this test builds the
            // activity by hand rather than through TestApp.start, so it can drive the lifecycle
            // step by step.
            TestApp.server().data().getAsJsonObject("app").addProperty("uklad", layout);
            ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
            TestApp.idleUntil(() -> app.get().getRouter().hasRootController());
            // the carousel's first tick (after 500 ms) is posted while the main looper waits
            Thread.sleep(700);
            // Pause, stop and destroy run in Android's order while the tick posted during the
            // sleep is still queued on the main looper.
            app.pause().stop().destroy();
            // Idling runs the queued tick after destroy. The test passes only if that tick does
            // not give the root controller a view again.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(layout, home(app.get()).getView());
        }
    }

    @Test
    public void layoutALessFillsOneSlotPerModuleUpToSix() {
        // Five modules is below the six slots and 25 is above, so the two cases cover a partly
        // filled grid and a full one.
        for (int kept : new int[] {5, 25}) {
            MainActivity activity = TestApp.start(server -> {
                JsonObject app = server.data().getAsJsonObject("app");
                app.addProperty("uklad", "A-less");
                JsonArray modules = app.getAsJsonArray("modules");
                while (modules.size() > kept) modules.remove(modules.size() - 1);
            });
            View home = home(activity).getView();
            assertTrue(home(activity) instanceof LayoutALessController);
            int shown = 0;
            ViewGroup grid = home.findViewById(R.id.grid_layout);
            // Only visible slots are counted. Each visible slot must also have been laid out with
            // a positive width.
            for (int i = 0; i < grid.getChildCount(); i++) {
                View slot = grid.getChildAt(i);
                if (slot.getVisibility() == View.VISIBLE) {
                    assertTrue(slot.getWidth() > 0);
                    shown++;
                }
            }
            // For kept 5 this expects 5 visible slots, and for kept 25 it expects min(25, 6) = 6.
            assertEquals(Math.min(kept, 6), shown);
            assertEquals("Catalogue", ((TextView) home.findViewById(R.id.menu_item_1_text)).getText().toString());
        }
    }

    @Test
    public void tappingAModuleOpensItsScreen() {
        MainActivity activity = TestApp.start();
        RecyclerView list = home(activity).getView().findViewById(R.id.layout_main_recycler_view);
        // A RecyclerView binds holders only for rows it lays out, so the test scrolls first and
        // findViewHolderForAdapterPosition stays null until row 5 is bound.
        list.scrollToPosition(5);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(5) != null);
        View numbers = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Numbers", ((TextView) numbers.findViewById(R.id.schema_a_menu_item_text)).getText().toString());

        numbers.performClick();
        // The click pushes a controller, so the backstack grows from 1 to 2 and index 1 holds the
        // new screen.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 2);
        assertTrue(activity.getRouter().getBackstack().get(1).controller() instanceof ControllerNumbers);
    }

    @Test
    public void theIntroShowsOnTheFirstStartOnly() {
        MainActivity first = TestApp.start();
        // getNextStartedActivity returns the next activity start the shadow recorded, here the
        // intro launched on the first start.
        Intent intro = shadowOf(first).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intro.getComponent().getClassName());
        // The intro is closed with its done button before the second start, which must then launch
        // no activity at all.
        Robolectric.buildActivity(HelpActivity.class, intro).setup().get().findViewById(R.id.help_done).performClick();

        MainActivity second = TestApp.start();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void theConfigurationsColoursReachTheViews() {
        MainActivity activity = TestApp.start(server ->
                server.data().getAsJsonObject("app").addProperty("primaryColor", "#123456"));
        ColorDrawable toolbar = (ColorDrawable) activity.findViewById(R.id.toolbar).getBackground();
        // The cast assumes the toolbar background is a plain ColorDrawable. Color.parseColor gives
        // the packed ARGB int to compare against.
        assertEquals(Color.parseColor("#123456"), toolbar.getColor());
    }

    @Test
    public void withoutTheServerTheStoredConfigurationIsShown() {
        // The preferences are read directly to check what the online start saved.
        UserPreferences preferences = new UserPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity online = TestApp.start(server ->
                server.data().getAsJsonObject("app").addProperty("uklad", "B"));
        assertTrue(home(online) instanceof LayoutBController);

        // Removing the app object leaves the server with no configuration, so the home screen must
        // come from what the first start stored.
        MainActivity offline = TestApp.start(server -> server.data().remove("app"));
        assertTrue(home(offline) instanceof LayoutBController);
        assertEquals(modules(online), modules(offline));
        // The stored layout code is kept under APP_INFO_UKLAD.
        assertEquals("B", preferences.getString(UserPreferences.PrefKey.APP_INFO_UKLAD));
    }
}
