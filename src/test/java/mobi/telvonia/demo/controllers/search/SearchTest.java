/*
 * Robolectric tests that drive MainActivity's search screen against the test ApiServer. Each test
 * starts the app, reaches SearchController through the module menu or the toolbar action, and
 * types into its edit text. It then polls with TestApp.idleUntil until the results RecyclerView
 * holds the expected rows before reading them. Two tests replace the server's "search" route with
 * a recorder to check which phrases go out, and they put the catalogue routes back in a finally
 * block so later tests get the normal answers. Other tests cover bold highlighting of the match,
 * opening an exhibit and returning home, and a search that survives a process-death restore.
 */
package mobi.telvonia.demo.controllers.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ApiServer;
import server.CatalogueRoutes;

@RunWith(AppTestRunner.class)
public class SearchTest {

    /**
     * Opens the search module and waits until the router's top controller is a SearchController,
     * so the cast on the return only runs once that holds.
     */
    private static SearchController openSearch(MainActivity activity) {
        openModule(activity, ModuleScreens.SEARCH);
        TestApp.idleUntil(() -> top(activity) instanceof SearchController);
        return (SearchController) top(activity);
    }

    /** Has the server answer every search with no results, and gives the phrases it is sent, in order. */
    private static List<String> recordSearches(ApiServer server) {
        // A thread-safe list, so the route handler can add to it on whatever thread the server
        // answers while the test polls it.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Replaces the "search" route on this server until CatalogueRoutes.register is called
        // again, which is why every caller does that in a finally block.
        server.on("search", (body, request) -> {
            // Records the request body's search_string as sent, so a test can compare whole
            // phrases and their order.
            sent.add(body.get("search_string").getAsString());
            return ApiServer.ok(new JsonArray());
        });
        return sent;
    }

    /** The bold part of the text, or "" when none is bold. */
    private static String bold(TextView view) {
        // The cast throws on plain text, so this helper is only for views the app fills with
        // styled text.
        Spanned text = (Spanned) view.getText();
        // Returns the text under the first bold StyleSpan that getSpans yields and skips other
        // styles. For example, a bold span over "Amber" in "The Amber Casket" gives "Amber".
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            }
        }
        // With no bold span the result is empty, which lets a test assert that a row has no
        // highlight.
        return "";
    }

    @Test
    public void typingFindsExhibitsWithTheMatchInBoldAndOpensOne() {
        MainActivity activity = TestApp.start();
        SearchController search = openSearch(activity);
        ((EditText) search.getView().findViewById(R.id.layout_search_edit_text)).setText("amber");
        RecyclerView results = search.getView().findViewById(R.id.layout_search_recycler_view);
        // Waits for the count and also for the second row's holder, because
        // findViewHolderForAdapterPosition gives null for a row not yet bound.
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 2 && results.findViewHolderForAdapterPosition(1) != null);

        TextView title = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_search_text_from);
        TextView description = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_search_text_content);
        assertEquals("The Amber Casket", title.getText().toString());
        // The title's bold part is "Amber" while the query was "amber", so the match ignores case
        // and the bold keeps the exhibit text's own casing.
        assertEquals("Amber", bold(title));
        assertTrue(description.getText().toString().startsWith("A casket of Baltic amber"));
        assertEquals("amber", bold(description));
        TextView second = results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_search_text_from);
        assertEquals("Portrait of a Merchant", second.getText().toString());
        // The second exhibit matched without the query in its title, so its title carries no
        // highlight.
        assertEquals("", bold(second));

        // Clicking the second row has to push an ItemController that shows that exhibit's title.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "Portrait of a Merchant".equals(((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString()));

        // back to the search, then home: the toolbar and the side menu are back
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof SearchController);
        activity.onBackPressed();
        // A back stack of one means that only the root controller is left.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        assertToolbarAndMenuBack(activity);
    }

    /** The toolbar shows and the side menu opens, as at the start (the seed has the menu on). */
    public static void assertToolbarAndMenuBack(MainActivity activity) {
        // Public and static so other test classes can reuse this check after their own navigation.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) activity.findViewById(R.id.drawer)).getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void aQueryOfThreeCharactersSendsNothing() {
        ApiServer server = TestApp.server();
        List<String> sent = recordSearches(server);
        try {
            MainActivity activity = TestApp.start();
            EditText field = openSearch(activity).getView().findViewById(R.id.layout_search_edit_text);
            // "amb" has three characters. Only "ambe" may reach the server, and the equality of
            // the whole list rules out both the short phrase and any repeated send.
            field.setText("amb");
            field.setText("ambe");
            TestApp.idleUntil(() -> sent.contains("ambe"));
            assertEquals(List.of("ambe"), sent);
        } finally {
            // Puts the normal handlers back on the shared server even when an assertion above has
            // failed.
            CatalogueRoutes.register(server);
        }
    }

    @Test
    public void backOnTheSearchEachTypedQueryIsSentOnce() {
        ApiServer server = TestApp.server();
        List<String> sent = recordSearches(server);
        try {
            MainActivity activity = TestApp.start();
            EditText field = openSearch(activity).getView().findViewById(R.id.layout_search_edit_text);
            // another screen over the search, then back to it
            openModule(activity, ModuleScreens.CATALOGUE);
            TestApp.idleUntil(() -> top(activity) instanceof NestedController);
            activity.onBackPressed();
            TestApp.idleUntil(() -> top(activity) instanceof SearchController);

            field.setText("ambe");
            TestApp.idleUntil(() -> sent.contains("ambe"));
            field.setText("casket");
            TestApp.idleUntil(() -> sent.contains("casket"));
            assertEquals(List.of("ambe", "casket"), sent);
        } finally {
            CatalogueRoutes.register(server);
        }
    }

    @Test
    public void aSearchIsBackWithItsResultsAfterTheAppIsRestored() {
        MainActivity activity = TestApp.start();
        ((EditText) openSearch(activity).getView().findViewById(R.id.layout_search_edit_text)).setText("amber");
        RecyclerView shown = top(activity).getView().findViewById(R.id.layout_search_recycler_view);
        TestApp.idleUntil(() -> shown.getAdapter().getItemCount() == 2);

        // Rebuilds the activity from its saved state as after the process was killed; get() yields
        // the new activity instance.
        MainActivity restored = TestApp.restoreAfterProcessDeath(activity).get();
        // Waits for the view too, since the restored controller can be on top of the stack before
        // its view exists.
        TestApp.idleUntil(() -> top(restored) instanceof SearchController && top(restored).getView() != null);
        View search = top(restored).getView();
        assertEquals("amber", ((EditText) search.findViewById(R.id.layout_search_edit_text)).getText().toString());
        RecyclerView results = search.findViewById(R.id.layout_search_recycler_view);
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 2 && results.findViewHolderForAdapterPosition(0) != null);
        assertEquals("The Amber Casket", ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_search_text_from)).getText().toString());
    }

    @Test
    public void theToolbarsSearchActionFindsAnExhibit() {
        MainActivity activity = TestApp.start();
        // clickMenuItem returns true only when the activity handled the item, so this also proves
        // that the toolbar's search action exists.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        TestApp.idleUntil(() -> top(activity) instanceof SearchController);
        ((EditText) top(activity).getView().findViewById(R.id.layout_search_edit_text)).setText("casket");
        RecyclerView results = top(activity).getView().findViewById(R.id.layout_search_recycler_view);
        // "casket" matches exactly one exhibit, so the test waits for a single bound row.
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null);
        assertEquals("The Amber Casket", ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_search_text_from)).getText().toString());
    }
}
