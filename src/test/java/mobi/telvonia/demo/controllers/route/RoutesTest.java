/*
 * Exercises the routes module: the list of groups and routes, a route's details with its audio,
 * video and share buttons, and the osmdroid route map with its line, pins, alerts and off-route
 * warning. It also checks restoring that map after process death. Location comes from simulated
 * GPS fixes that are followed by a looper idle, and settle advances the looper clock two seconds
 * so map animations and tap detection finish. The helpers chain: openRoutes waits for rows,
 * openOldTownWalk clicks row 1, and openOldTownMap presses start and returns the MapView; markers,
 * titles and pin read the map's overlays. Some tests seed Realm or the media player shadow before
 * opening screens, or cut the network to force offline paths.
 */
package mobi.telvonia.demo.controllers.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.ControllerItem;
import core.app.base.utils.storage.FileStorage;
import io.realm.Realm;
import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.route.map.OpenMapController;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


/**
 * No screen qualifiers are set here, so row() scrolls each row into view before reading it.
 */
@RunWith(AppTestRunner.class)
public class RoutesTest {

    /** The Old Town Walk's points (route 1 of the seed). */
    private static final double[][] OLD_TOWN = {{52.2297, 21.0122}, {52.2308, 21.0128}, {52.2319, 21.0134}, {52.2330, 21.0140}};

    private static MainActivity startWithPermissions() {
        MainActivity activity = TestApp.start();
        // Storage permissions are granted with location because some screens here read downloaded
        // files.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return activity;
    }

    /** Moves the user, as the GPS would. */
    private static void moveTo(MainActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // The fix carries both wall time and elapsed realtime; the looper is idled so the app's
        // listeners have run when this returns.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, so map animations and tap detection finish. */
    private static void settle() {
        // Two seconds of looper time, not real time, so a test relying on it stays fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the routes module and waits for its rows. */
    private static RecyclerView openRoutes(MainActivity activity, int rows) {
        openModule(activity, ModuleScreens.ROUTES);
        TestApp.idleUntil(() -> top(activity) instanceof RoutesListController);
        return rowsOf(activity, rows);
    }

    private static RecyclerView rowsOf(MainActivity activity, int rows) {
        RecyclerView list = top(activity).getView().findViewById(R.id.list_recycler_view);
        // A holder at position 0 is required as well as the count, so the first rows are laid out
        // when this returns.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView only has holders for laid-out rows, so a row off screen must be scrolled
        // to before it can be found.
        list.scrollToPosition(position);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the Old Town Walk from the routes list and waits for its details. */
    private static RouteDetailsController openOldTownWalk(MainActivity activity) {
        // With three rows the order is the group, the Old Town Walk and the Royal Route, so
        // position 1 is the walk.
        RecyclerView list = openRoutes(activity, 3);
        row(list, 1).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof RouteDetailsController
                && "Old Town Walk".equals(text(top(activity).getView(), R.id.title)));
        return (RouteDetailsController) top(activity);
    }

    /** Starts the Old Town Walk and waits for its map, with the camera settled on the start. */
    private static MapView openOldTownMap(MainActivity activity) {
        openOldTownWalk(activity).getView().findViewById(R.id.route_start_btn).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof OpenMapController);
        settle();
        return top(activity).getView().findViewById(R.id.map_view);
    }

    /**
     * Keeps only the Marker overlays, in the order the map holds them.
     */
    private static List<Marker> markers(MapView map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    /** The titles of the map's pins, in order. */
    private static List<String> titles(MapView map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers(map)) {
            // The user's marker has no title and is skipped, so only the route's described points
            // remain.
            if (marker.getTitle() != null) titles.add(marker.getTitle());
        }
        return titles;
    }

    private static Marker pin(MapView map, String title) {
        for (Marker marker : markers(map)) {
            if (title.equals(marker.getTitle())) return marker;
        }
        // A missing pin fails with its title instead of a NullPointerException later.
        throw new AssertionError("no pin " + title);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same spot, then settle lets the map finish
        // detecting the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }


    @Test
    public void theRoutesListShowsGroupsThenRoutesWithTimeLengthAndDistance() {
        MainActivity activity = startWithPermissions();
        RecyclerView list = openRoutes(activity, 3);
        View walk = row(list, 1);
        assertEquals("Old Town Walk", text(walk, R.id.title));
        assertEquals("1 H 15 MIN", text(walk, R.id.time_text));
        assertEquals("1.20 KM", text(walk, R.id.length_text));
        // about a kilometre south of the walk's start
        moveTo(activity, 52.2207, 21.0122);
        // The fix is 0.009° of latitude south of the walk's start; at about 111 km per degree that
        // is 1.0 km, shown as "1.00 KM".
        TestApp.idleUntil(() -> "1.00 KM".equals(text(walk, R.id.duration_text)));

        View royal = row(list, 2);
        assertEquals("Royal Route", text(royal, R.id.title));
        assertEquals("40 MIN", text(royal, R.id.time_text));
        assertEquals("2.50 KM", text(royal, R.id.length_text));

        // a group opens the list of its own routes
        View group = row(list, 0);
        assertEquals("By the river", text(group, R.id.title));
        // Group rows hide the icons row that route rows use for time, length and distance.
        assertEquals(View.GONE, group.findViewById(R.id.icons_container).getVisibility());
        group.performClick();
        // Three backstack entries mean the group's own list was pushed over the routes list.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 3);
        RecyclerView river = rowsOf(activity, 1);
        assertEquals("Riverbank Loop", text(row(river, 0), R.id.title));
    }

    @Test
    public void withTheServerDownTheStoredRoutesAreListed() throws Exception {
        MainActivity activity = TestApp.start();
        // Two groups and two routes are stored; only the group and route whose parent is group 1
        // show at the top level, so the list has two rows. The entries under group 5 belong
        // further down.
        CachedRoutesList cached = new Gson().fromJson("{"
                + "\"groups\": [{\"id\": 5, \"id_parent\": 1, \"lang\": \"en\", \"title\": \"Stored group\"},"
                + "  {\"id\": 6, \"id_parent\": 5, \"lang\": \"en\", \"title\": \"Deeper\"}],"
                + "\"routes\": [{\"id\": 7, \"groupId\": 1, \"name\": \"Stored walk\", \"length\": 2.0, \"duration\": 30,"
                + "  \"points\": [{\"location\": {\"latitude\": 52.2297, \"longitude\": 21.0122}}]},"
                + "  {\"id\": 8, \"groupId\": 5, \"name\": \"Elsewhere\", \"length\": 1.0, \"duration\": 10, \"points\": []}]}",
                CachedRoutesList.class);
        // The copy is committed and the Realm closed before the module opens, so the app's own
        // instance sees the data.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(cached);
        realm.commitTransaction();
        realm.close();

        // With the server down the list can only come from what was stored in Realm.
        TestApp.withServerDown(() -> {
            RecyclerView list = openRoutes(activity, 2);
            assertEquals("Stored group", text(row(list, 0), R.id.title));
            View walk = row(list, 1);
            assertEquals("Stored walk", text(walk, R.id.title));
            assertEquals("30 MIN", text(walk, R.id.time_text));
            assertEquals("2.00 KM", text(walk, R.id.length_text));
        });
    }

    @Test
    public void theRouteDetailsShowTheRouteItsButtonsAndStartTheMap() {
        MainActivity activity = startWithPermissions();
        String audio = TestApp.server().url("/files/audio/exhibit_amber.mp3");
        // Registers a 60-second clip with no preparation delay for the server's audio URL, so the
        // shadow media player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        View details = openOldTownWalk(activity).getView();
        assertTrue(text(details, R.id.description).contains("market square"));
        assertEquals("1 H 15 MIN", text(details, R.id.time_text));
        assertEquals("1.20 KM", text(details, R.id.length_text));
        moveTo(activity, 52.2207, 21.0122);
        TestApp.idleUntil(() -> "1.00 KM".equals(text(details, R.id.duration_text)));

        View play = details.findViewById(R.id.audio_floating_button);
        TestApp.idleUntil(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        TestApp.idleUntil(() -> activity.getPlayerService().isPlaying());
        // A second click pauses; this is checked straight away, without waiting.
        play.performClick();
        assertFalse(activity.getPlayerService().isPlaying());

        // Clearing started activities means the next read returns only what the video button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        details.findViewById(R.id.youtube_floating_button).performClick();
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", shadowOf(activity).getNextStartedActivity().getDataString());
        details.findViewById(R.id.share_floating_button).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Old Town Walk"));

        details.findViewById(R.id.route_start_btn).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof OpenMapController);
    }

    @Test
    public void sharingBeforeTheRouteHasLoadedDoesNothing() throws Exception {
        MainActivity activity = TestApp.start();
        TestApp.withServerDown(() -> {
            // nothing stored offline either, so the route never loads
            activity.createDashboardItem(new ControllerItem(new RouteDetailsController().setId(1), "RouteDetailsController", true, false));
            TestApp.idleUntil(() -> top(activity) instanceof RouteDetailsController && top(activity).isAttached());
            shadowOf(activity).clearNextStartedActivities();
            top(activity).getView().findViewById(R.id.share_floating_button).performClick();
            // No activity may be started while the route is missing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
    }

    @Test
    public void offlineTheRouteAudioPlaysTheDownloadedFile() throws Exception {
        MainActivity activity = TestApp.start();
        // The media info is registered for the downloaded file's path, not the server URL, so only
        // the offline path can play.
        File downloaded = FileStorage.getInstance().getFile("exhibit_amber.mp3", FileStorage.Folder.Movies);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Both the activity's and the application's ConnectivityManager report no network, so the
        // app sees itself offline whichever context it asks.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        View play = openOldTownWalk(activity).getView().findViewById(R.id.audio_floating_button);
        TestApp.idleUntil(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        TestApp.idleUntil(() -> activity.getPlayerService().isPlaying());
    }

    @Test
    public void theRouteMapDrawsTheLineAndPinsAndAnExhibitPinOpensTheExhibit() {
        MainActivity activity = startWithPermissions();
        MapView map = openOldTownMap(activity);
        Polyline line = null;
        // Keeps the last Polyline overlay; its four points are OLD_TOWN's and its colour is an
        // opaque dark green.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) line = (Polyline) overlay;
        }
        assertEquals(4, line.getActualPoints().size());
        assertEquals(0xFF2E7D32, line.getPaint().getColor());
        // the described points get pins; the user's marker has no title
        assertEquals(List.of("The museum", "Market square", "Castle square"), titles(map));

        Marker museum = pin(map, "The museum");
        // the screen is drawn, which places the pins where a tap finds them
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Point at = map.getProjection().toPixels(museum.getPosition(), null);
        // The tap is a little above the pin's projected position, where its icon is drawn.
        tap(map, at.x, at.y - 10);
        TestApp.idleUntil(museum::isInfoWindowShown);
        View window = map.findViewById(R.id.planner_info_container);
        assertEquals("The museum", text(window, R.id.bubble_title));
        TextView title = window.findViewById(R.id.bubble_title);
        // The info window's title must be laid out with a width and fit in at most two lines.
        assertTrue(title.getWidth() > 0 && title.getLineCount() <= 2);
        window.performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(text(top(activity).getView(), R.id.title)));

        // back from the exhibit, the map still shows the line and the pins
        activity.onBackPressed();
        TestApp.idleUntil(() -> top(activity) instanceof OpenMapController);
        // The same line object stays after back, and four markers means the three pins plus the
        // user's marker.
        assertTrue(map.getOverlays().contains(line));
        assertEquals(4, markers(map).size());
    }

    @Test
    public void walkingTheRouteRaisesEachAlertOnceAndLeavingItTheOffRouteToastOnce() {
        MainActivity activity = startWithPermissions();
        MapView map = openOldTownMap(activity);
        View alert = top(activity).getView().findViewById(R.id.route_alert_container);
        View ok = top(activity).getView().findViewById(R.id.route_alert_btn);
        List<String> alerts = new ArrayList<>();
        // The walk passes through each point with steps in between; each visible alert is recorded
        // and dismissed, so a repeated alert would show up twice in the list.
        double[][] walk = {OLD_TOWN[0], {52.2298, 21.0122}, {52.23025, 21.0125}, OLD_TOWN[1], {52.2309, 21.0128},
                OLD_TOWN[2], {52.2325, 21.0137}, OLD_TOWN[3], {52.2331, 21.0140}};
        for (double[] step : walk) {
            moveTo(activity, step[0], step[1]);
            if (alert.getVisibility() == View.VISIBLE) {
                alerts.add(text(alert, R.id.route_alert_desc2));
                ok.performClick();
            }
        }
        assertEquals(List.of("The museum", "Market square", "Castle square"), alerts);
        assertEquals(0, ShadowToast.shownToastCount());
        // the user's marker follows
        Marker user = null;
        for (Marker marker : markers(map)) {
            if (marker.getTitle() == null) user = marker;
        }
        // The untitled marker is the user's; it must sit at the last step's latitude.
        assertEquals(52.2331, user.getPosition().getLatitude(), 1e-6);

        View offRoute = top(activity).getView().findViewById(R.id.route_info_container);
        // Two fixes far from the line must raise the off-route toast once, not once per fix, and
        // show the off-route card.
        moveTo(activity, 52.3000, 21.1000);
        moveTo(activity, 52.3100, 21.1100);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("You have left the route", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, offRoute.getVisibility());
        // back on the line the card goes
        moveTo(activity, OLD_TOWN[2][0], OLD_TOWN[2][1]);
        assertEquals(View.GONE, offRoute.getVisibility());
    }

    @Test
    public void theLocationButtonZoomsToTheUserAndTheGuideButtonPlaysEvenWithoutItsIcon() {
        MainActivity activity = startWithPermissions();
        String audio = TestApp.server().url("/files/audio/exhibit_amber.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the guide's icon is missing: its button shows without it
        assertTrue(AppInfo.getIcon(IconIds.i_fab_audioguide).delete());
        MapView map = openOldTownMap(activity);
        moveTo(activity, OLD_TOWN[3][0], OLD_TOWN[3][1]);
        // Zooming out to 10 first shows that the button sets zoom 16 and centres on the user's
        // last fix, within 1e-4°.
        map.getController().setZoom(10.0);
        top(activity).getView().findViewById(R.id.location_floating_button).performClick();
        settle();
        assertEquals(16.0, map.getZoomLevelDouble(), 0.01);
        assertEquals(OLD_TOWN[3][0], map.getMapCenter().getLatitude(), 1e-4);
        assertEquals(OLD_TOWN[3][1], map.getMapCenter().getLongitude(), 1e-4);

        View guide = top(activity).getView().findViewById(R.id.audio_floating_button);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        TestApp.idleUntil(() -> activity.getPlayerService().isPlaying());
    }

    @Test
    public void theRouteMapRestoredAfterTheAppWasEndedKeepsItsRoute() {
        MainActivity activity = startWithPermissions();
        openOldTownMap(activity);
        ActivityController<MainActivity> restored = TestApp.restoreAfterProcessDeath(activity);
        // The restored activity must bring back the map screen and attach it before its view is
        // read.
        TestApp.idleUntil(() -> top(restored.get()) instanceof OpenMapController && top(restored.get()).isAttached());

        // the map is drawn again from the route each time the app comes back to the front
        restored.pause().resume();
        settle();
        MapView map = top(restored.get()).getView().findViewById(R.id.map_view);
        assertEquals(List.of("The museum", "Market square", "Castle square"), titles(map));
    }
}
