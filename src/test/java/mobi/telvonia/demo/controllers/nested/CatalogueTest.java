/*
 * Robolectric tests of the catalogue, exhibit and numbers screens, driven through the real UI
 * against the fake server from TestApp. openCatalogue and rowsOf poll until the list has an
 * adapter, enough rows and a bound first row. openAmberCasket builds on them to open the exhibit
 * in row 2. Other tests change what the app reads: server JSON, the network seen through both
 * ConnectivityManager instances, Realm contents, or ShadowMediaPlayer media info. They then check
 * toasts, snackbars, started intents, Realm rows, EventBus registration or the router's backstack.
 */
package mobi.telvonia.demo.controllers.nested;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.openModule;
import static mobi.telvonia.demo.TestApp.top;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import io.realm.Realm;
import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.ControllerNumbers;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


@RunWith(AppTestRunner.class)
public class CatalogueTest {

    /** Opens the catalogue from the home screen and waits for its rows. */
    private static RecyclerView openCatalogue(MainActivity activity) {
        openModule(activity, ModuleScreens.CATALOGUE);
        TestApp.idleUntil(() -> top(activity) instanceof NestedController);
        // One row is enough to treat the catalogue as loaded.
        return rowsOf(activity, 1);
    }

    private static RecyclerView rowsOf(MainActivity activity, int atLeast) {
        // The list is looked up in whichever controller is on top at call time, so callers must
        // first wait for the right screen.
        RecyclerView list = top(activity).getView().findViewById(R.id.listView);
        // An adapter alone is not enough: position 0 must also have a bound holder, because
        // rowTitle and the callers read holders directly.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String rowTitle(RecyclerView list, int position) {
        // Rows that are not laid out have no holder, so the helper waits for the one at position.
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title)).getText().toString();
    }

    /** The catalogue's root: two categories, then the exhibit "The Amber Casket" (row 2), opened. */
    private static ItemController openAmberCasket(MainActivity activity) {
        RecyclerView list = openCatalogue(activity);
        // Row 2 is the exhibit that follows the two categories.
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Checking the title as well as the type makes sure the Amber Casket details are showing,
        // not just any ItemController.
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString()));
        return (ItemController) top(activity);
    }

    /** Connects or disconnects the network, as the activity and the application see it. */
    private static void setNetwork(MainActivity activity, boolean connected) {
        // null means no active network. Otherwise the info describes a connected WIFI network.
        NetworkInfo network = connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // If only one context were set, code that asks the other one would still see the old
        // network state.
        shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }


    @Test
    public void theCatalogueListsCategoriesThenExhibitsAndOpensThem() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCatalogue(activity);
        // The root list has three rows: two categories, then one exhibit.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Paintings", rowTitle(list, 0));
        assertEquals("Sculpture", rowTitle(list, 1));
        assertEquals("The Amber Casket", rowTitle(list, 2));

        // a category opens its own list, headed by its name and count
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A backstack of 3 means home, the catalogue and the Paintings category.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 3);
        RecyclerView paintings = rowsOf(activity, 2);
        View header = top(activity).getView();
        assertEquals("Paintings", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.count)).getText().toString());
        assertEquals("Portraits", rowTitle(paintings, 0));
        assertEquals("Lady with a Lantern", rowTitle(paintings, 1));

        // an exhibit opens its details
        paintings.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waiting until the description holds text from the server data means the details have
        // loaded before the title is checked.
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && ((TextView) top(activity).getView().findViewById(R.id.description)).getText().toString().contains("harbour"));
        assertEquals("Lady with a Lantern", ((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString());

        // back from the exhibit, the category shows its rows again
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof NestedController);
        // After going back, row 1 of the category is bound again with the same exhibit.
        assertEquals("Lady with a Lantern", rowTitle(rowsOf(activity, 2), 1));
    }

    @Test
    public void aListCoveredDuringARotationLetsGoOfItsViewsAndShowsItsRowsAgain() {
        MainActivity activity = TestApp.start();
        // Only a weak reference to the root list is kept, so the test itself does not keep it
        // reachable.
        WeakReference<RecyclerView> rootList = new WeakReference<>(openCatalogue(activity));
        Controller catalogue = top(activity);
        rootList.get().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 3);
        rowsOf(activity, 2);

        // the covered list loses its view with the old screen, and keeps none of it
        activity.recreate();
        // The loop keeps forcing collection until the old root list is gone. It finishes only once
        // nothing holds the covered list's view anymore.
        TestApp.idleUntil(() -> {
            System.gc();
            return rootList.get() == null;
        });
        // The controller survives recreate, and getActivity returns the new activity.
        MainActivity rotated = (MainActivity) catalogue.getActivity();
        rotated.onBackPressed();
        TestApp.idleUntil(() -> top(rotated) == catalogue);
        // The root list rebuilt after the rotation shows its three rows again, Paintings first.
        assertEquals("Paintings", rowTitle(rowsOf(rotated, 3), 0));
    }

    @Test
    public void aCategoryRestoredAfterTheAppWasEndedShowsItsRows() {
        MainActivity activity = TestApp.start();
        openCatalogue(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 3);
        rowsOf(activity, 2);

        // The restored activity rebuilds the backstack from saved state, and its top must again be
        // the Paintings category with its rows.
        MainActivity restored = TestApp.restoreAfterProcessDeath(activity).get();
        TestApp.idleUntil(() -> top(restored) instanceof NestedController && top(restored).getView() != null);
        assertEquals("Paintings", ((TextView) top(restored).getView().findViewById(R.id.title)).getText().toString());
        assertEquals("Lady with a Lantern", rowTitle(rowsOf(restored, 2), 1));
        restored.onBackPressed();
        // Back brings the catalogue root to the top, at a backstack size of 2, and it must show
        // all three rows.
        TestApp.idleUntil(() -> restored.getRouter().getBackstackSize() == 2);
        assertEquals("The Amber Casket", rowTitle(rowsOf(restored, 3), 2));
    }

    @Test
    public void leavingTheCatalogueTakesItsRowsOffTheEventBus() {
        MainActivity activity = TestApp.start();
        // The row holder of position 0 is registered on the default EventBus while the catalogue
        // is shown.
        RecyclerView.ViewHolder row = openCatalogue(activity).findViewHolderForAdapterPosition(0);
        assertTrue(EventBus.getDefault().isRegistered(row));
        activity.onBackPressed();
        // Unregistration may happen after the back transition, so the test polls for it.
        TestApp.runUntil(() -> !EventBus.getDefault().isRegistered(row));
    }

    @Test
    public void anExhibitTheServerFailsOnGivesAMessage() {
        // the server has lost its exhibits and fails with an error page that is not JSON
        MainActivity activity = TestApp.start(server -> server.data().getAsJsonObject("catalogue").remove("exhibits"));
        // The numbers screen requests exhibit 101 directly, which hits the endpoint that now
        // fails.
        openModule(activity, ModuleScreens.NUMBERS);
        TestApp.idleUntil(() -> top(activity) instanceof ControllerNumbers);
        ((EditText) top(activity).getView().findViewById(R.id.number_edit)).setText("101");
        top(activity).getView().findViewById(R.id.number_btn).performClick();
        // The failure must show up as this toast rather than a crash.
        TestApp.idleUntil(() -> "The server could not answer".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullToRefreshFetchesTheListAgain() throws Exception {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCatalogue(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        // This is a new root exhibit, with id_parent 0 and both a Polish and an English title.
        // Only the English title is expected on screen.
        JsonObject added = JsonParser.parseString("{\"id\": 105, \"id_parent\": 0, \"title\": {\"pl\": \"Mapa\", \"en\": \"Town Map\"},"
                + " \"direction\": {\"pl\": \"\", \"en\": \"\"}, \"media\": []}").getAsJsonObject();
        // The exhibit is added after the list was shown, so only a refresh can bring it in.
        TestApp.server().data().getAsJsonObject("catalogue").getAsJsonArray("exhibits").add(added);
        SwipeRefreshLayout swipe = top(activity).getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        RecyclerView refreshed = top(activity).getView().findViewById(R.id.listView);
        // The refresh is done when there are four rows and the spinner has stopped. The new
        // exhibit is last, at position 3.
        TestApp.idleUntil(() -> refreshed.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());
        assertEquals("Town Map", rowTitle(refreshed, 3));
    }

    @Test
    public void withoutInternetASnackbarOffersARetry() {
        MainActivity activity = TestApp.start();
        // The network is off before the catalogue opens, so the first load fails.
        setNetwork(activity, false);
        openModule(activity, ModuleScreens.CATALOGUE);
        TestApp.idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No internet connection", text.getText().toString());

        // The second category is removed so a successful retry shows 2 rows instead of 3, proving
        // the retry fetched fresh data.
        TestApp.server().data().getAsJsonObject("catalogue").getAsJsonArray("categories").remove(1);
        setNetwork(activity, true);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        RecyclerView list = top(activity).getView().findViewById(R.id.listView);
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void withTheServerDownTheStoredCatalogueIsShown() throws Exception {
        MainActivity activity = TestApp.start();
        // The stored catalogue holds two English root entries, one Polish category and one English
        // category nested under id 7. The test expects only the two English root entries on
        // screen.
        Catalog catalog = new Gson().fromJson("{"
                + "\"categories\": [{\"id\": 7, \"id_parent\": 0, \"lang\": \"en\", \"title\": \"Stored paintings\"},"
                + "  {\"id\": 8, \"id_parent\": 0, \"lang\": \"pl\", \"title\": \"Zapisane obrazy\"},"
                + "  {\"id\": 9, \"id_parent\": 7, \"lang\": \"en\", \"title\": \"Deeper\"}],"
                + "\"items\": [{\"id\": 70, \"id_parent\": 0, \"lang\": \"en\", \"title\": \"Stored casket\","
                + "  \"media\": [{\"url\": \"/files/images/exhibit_amber_1.png\", \"type\": \"PICTURE\"}]}]}", Catalog.class);
        // The data is written in a single transaction and the instance is closed, leaving it in
        // the default Realm for the app to read.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(catalog);
        realm.commitTransaction();
        realm.close();

        // With the server down, the list must come from Realm.
        TestApp.withServerDown(() -> {
            RecyclerView list = openCatalogue(activity);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Stored paintings", rowTitle(list, 0));
            assertEquals("Stored casket", rowTitle(list, 1));
        });
    }

    @Test
    public void theExhibitsAudioPlaysAndPauses() {
        MainActivity activity = TestApp.start();
        String audio = TestApp.server().url("/files/audio/exhibit_amber.mp3");
        // The duration is 60_000 ms with a preparation delay of 0. ShadowMediaPlayer needs media
        // info registered for a data source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ItemController exhibit = openAmberCasket(activity);
        View fab = exhibit.getView().findViewById(R.id.audio_floating_button);
        TestApp.idleUntil(() -> fab.getVisibility() == View.VISIBLE);

        fab.performClick();
        // Playback starts asynchronously and is polled. The second click must pause at once.
        TestApp.idleUntil(() -> activity.getPlayerService().isPlaying());
        fab.performClick();
        assertFalse(activity.getPlayerService().isPlaying());
    }

    @Test
    public void theYoutubeButtonOpensTheFilmOrSaysThereIsNoInternet() {
        MainActivity activity = TestApp.start();
        ItemController exhibit = openAmberCasket(activity);
        // Starts recorded earlier are cleared, so the next started activity is the one from this
        // click.
        shadowOf(activity).clearNextStartedActivities();
        View fab = exhibit.getView().findViewById(R.id.youtube_floating_button);
        TestApp.idleUntil(() -> fab.getVisibility() == View.VISIBLE);

        fab.performClick();
        Intent film = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, film.getAction());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", film.getDataString());

        // With the network off, the same button starts nothing and shows the no-connection toast.
        setNetwork(activity, false);
        fab.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLocationIconOpensTheExhibitOnAMap() {
        MainActivity activity = TestApp.start();
        // Both location permissions are granted before the icon opens the map.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ItemController exhibit = openAmberCasket(activity);
        View location = exhibit.getView().findViewById(R.id.icon_planner_add);
        assertEquals(View.VISIBLE, location.getVisibility());

        location.performClick();
        // The test waits until the map screen is on top and reports its map ready.
        TestApp.idleUntil(() -> top(activity) instanceof ControllerMap && ((ControllerMap) top(activity)).isMapReady());
    }

    @Test
    public void thePlannerToggleAddsThenRemovesThePlace() {
        MainActivity activity = TestApp.start();
        ItemController exhibit = openAmberCasket(activity);
        View toggle = exhibit.getView().findViewById(R.id.icon1);
        assertEquals(View.VISIBLE, toggle.getVisibility());

        toggle.performClick();
        assertEquals("Added to the planner", ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        // Exhibit 101 is stored as a place with the same id, its name, and a location string of
        // latitude and longitude joined by a comma.
        PlaceRealm place = realm.where(PlaceRealm.class).equalTo("id", 101).findFirst();
        assertNotNull(place);
        assertEquals("The Amber Casket", place.getName());
        assertEquals("52.2297,21.0122", place.getLocation());

        toggle.performClick();
        assertEquals("Removed from the planner", ShadowToast.getTextOfLatestToast());
        // The second tap deletes the place, leaving no row with that id.
        assertTrue(realm.where(PlaceRealm.class).equalTo("id", 101).findAll().isEmpty());
        realm.close();
    }

    @Test
    public void theNumbersScreenOpensTheExhibitOfTheTypedNumber() {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.NUMBERS);
        TestApp.idleUntil(() -> top(activity) instanceof ControllerNumbers);
        View numbers = top(activity).getView();
        // an empty field opens nothing
        numbers.findViewById(R.id.number_btn).performClick();
        // Clicking with an empty field must leave the numbers screen on top.
        TestApp.idleUntil(() -> true);
        assertTrue(top(activity) instanceof ControllerNumbers);

        ((EditText) numbers.findViewById(R.id.number_edit)).setText("101");
        // Typing 101 opens that exhibit's details.
        numbers.findViewById(R.id.number_btn).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString()));
    }
}
