/*
 * Robolectric tests of the offline download page. A helper grants storage and location
 * permissions, opens the page and taps its download button; the tests then wait for Realm rows,
 * files in FileStorage folders and the page's progress text. Results are checked in Realm
 * (catalogue, guide, routes, calendar, modules), on disk, in Glide's cache and in toasts. Other
 * tests check that the catalogue still works with the server down after a download, and that
 * leaving the page stops the downloads still queued. The Realm helpers open and close their own
 * default instance on each call.
 */
package mobi.telvonia.demo.controllers.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.openModule;
import static mobi.telvonia.demo.TestApp.top;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import core.app.base.utils.storage.FileStorage;
import io.realm.Realm;
import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.controllers.offline.models.guide.Guide;
import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;
import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class OfflineTest {

    /** Opens the offline page from the home screen (with the storage and location permissions) and starts the download. */
    private static SettingsController startDownload(MainActivity activity) {
        // The download is started with both permissions already granted on the shadow application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        openModule(activity, ModuleScreens.OFFLINE);
        TestApp.idleUntil(() -> top(activity) instanceof SettingsController);
        SettingsController page = (SettingsController) top(activity);
        page.getView().findViewById(R.id.offline_btn).performClick();
        return page;
    }

    private static String progress(SettingsController page) {
        return ((TextView) page.getView().findViewById(R.id.progressText)).getText().toString();
    }

    private static int stored(Class<? extends io.realm.RealmModel> type) {
        Realm realm = Realm.getDefaultInstance();
        // The count is taken before close, since the result set belongs to this instance.
        int count = realm.where(type).findAll().size();
        realm.close();
        return count;
    }

    private static <T extends io.realm.RealmModel> T first(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm gives an unmanaged copy, which stays readable after realm.close(); a
        // managed row would not.
        T row = realm.copyFromRealm(realm.where(type).findFirst());
        realm.close();
        return row;
    }

    private static boolean downloaded(String name, FileStorage.Folder folder) {
        // isFile is false both for a missing file and for a directory of that name.
        return FileStorage.getInstance().getFile(name, folder).isFile();
    }

    /** Whether Glide has the picture in its file cache (asked without touching the network). */
    private static boolean inGlideCache(MainActivity activity, String path) {
        AtomicReference<Boolean> found = new AtomicReference<>();
        // With onlyRetrieveFromCache(true) Glide fails instead of fetching, so true means the
        // download put the file in the cache; either callback sets the reference, ending the null
        // wait below.
        Glide.with(activity).downloadOnly().load(AppInfo.buildImageUrl(path)).onlyRetrieveFromCache(true).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                found.set(resource.isFile());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                found.set(false);
            }
        });
        TestApp.idleUntil(() -> found.get() != null);
        return found.get();
    }

    /** The English media list of the seed's first calendar entry, to change before the app starts. */
    private static JsonArray calendarMedia(ApiServer server) {
        // Path into the server JSON: calendar[0].media.en.
        return server.data().getAsJsonArray("calendar").get(0).getAsJsonObject().getAsJsonObject("media").getAsJsonArray("en");
    }

    private static void waitForTheWholeDownload(SettingsController page) {
        // The whole download: one catalogue, one guide, two calendar entries, three media files in
        // their folders and the final progress text.
        TestApp.idleUntil(() -> stored(Catalog.class) == 1 && stored(Guide.class) == 1 && stored(CalendarEntry.class) == 2
                && downloaded("exhibit_amber.mp3", FileStorage.Folder.Movies)
                && downloaded("calendar_concert_en.mp3", FileStorage.Folder.Movies)
                && downloaded("calendar_museum_night.mp4", FileStorage.Folder.MP4)
                && progress(page).equals("Content downloaded"));
    }

    @Test
    public void theDownloadStoresEachPartAndWritesTheFilesAndMaps() {
        // a picture no other screen has loaded, so only the download can have put it in the cache
        String picture = "/files/images/calendar_concert.png?v=" + System.nanoTime();
        // The first media entry of the first calendar item gets the unique picture url before the
        // app starts.
        MainActivity activity = TestApp.start(server -> calendarMedia(server).get(0).getAsJsonObject().addProperty("url", picture));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        openModule(activity, ModuleScreens.OFFLINE);
        TestApp.idleUntil(() -> top(activity) instanceof SettingsController);
        SettingsController page = (SettingsController) top(activity);
        // Keeps every text the progress view takes, since only the final one is left by the end.
        List<String> shown = new CopyOnWriteArrayList<>();
        ((TextView) page.getView().findViewById(R.id.progressText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        page.getView().findViewById(R.id.offline_btn).performClick();
        waitForTheWholeDownload(page);

        // the share done shows while the download runs
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("\\d+\\.\\d\\d %")));
        // One Module row per module in the server's app data.
        assertEquals(ApiServer.get().data().getAsJsonObject("app").getAsJsonArray("modules").size(), stored(Module.class));
        Catalog catalog = first(Catalog.class);
        assertEquals(3, catalog.getCategories().size());
        assertEquals("Paintings", catalog.getCategories().get(0).getTitle());
        assertEquals("en", catalog.getItems().get(0).getLanguage());
        assertEquals(3, first(Guide.class).getStops().size());
        CachedRoutesList routes = first(CachedRoutesList.class);
        assertEquals("By the river", routes.getGroups().get(0).getTitle());
        assertEquals("Old Town Walk", routes.getRoutes().get(0).getName());
        assertEquals(3, stored(OfflineRoute.class));
        // the calendar comes in the app's language only
        assertFalse(downloaded("calendar_concert_pl.mp3", FileStorage.Folder.Movies));
        // The calendar picture was cached by the download itself.
        assertTrue(inGlideCache(activity, picture));

        TestApp.idleUntil(() -> ShadowToast.showedToast("Maps downloaded"));
    }

    @Test
    public void aRoutePointsMediaFileIsDownloadedAndCounted() {
        // Route 0's point 1 gets a media file that the calendar part skips (it is the non-English
        // track), so only the route point can bring it in.
        MainActivity activity = TestApp.start(server -> server.data().getAsJsonObject("routes").getAsJsonArray("routes").get(0).getAsJsonObject()
                .getAsJsonArray("points").get(1).getAsJsonObject().addProperty("media", "/files/audio/calendar_concert_pl.mp3"));
        SettingsController page = startDownload(activity);

        TestApp.idleUntil(() -> downloaded("calendar_concert_pl.mp3", FileStorage.Folder.Movies) && progress(page).equals("Content downloaded"));
    }

    @Test
    public void afterTheDownloadTheCatalogueWorksWithTheServerDown() throws Exception {
        MainActivity activity = TestApp.start();
        waitForTheWholeDownload(startDownload(activity));
        // Back leaves the offline page before the catalogue is opened.
        activity.onBackPressed();

        TestApp.withServerDown(() -> {
            openModule(activity, ModuleScreens.CATALOGUE);
            TestApp.idleUntil(() -> top(activity) instanceof NestedController);
            RecyclerView list = top(activity).getView().findViewById(R.id.listView);
            // The catalogue rows come from what the download stored, since the server is
            // unreachable here.
            TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                    && list.findViewHolderForAdapterPosition(2) != null);
            assertEquals("Paintings", title(list, 0));
            assertEquals("The Amber Casket", title(list, 2));
        });
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void leavingThePageCancelsTheDownloads() throws Exception {
        // the calendar's audio comes from a host that takes the request and never answers; its film
        // waits behind it
        List<Socket> held = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port; try-with-resources closes the socket if the test fails.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Each accepted connection is kept open and never read or answered; the loop ends when
            // close makes accept throw.
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (Exception closed) {
                    // the test is done with it
                }
            });
            acceptor.start();
            // The first calendar entry gets only the held audio, then the film; removing the
            // second entry leaves one stored calendar entry.
            MainActivity activity = TestApp.start(server -> {
                JsonArray media = calendarMedia(server);
                while (media.size() > 0) media.remove(0);
                media.add(JsonParser.parseString("{\"url\": \"http://127.0.0.1:" + silent.getLocalPort() + "/held.mp3\", \"type\": \"MP3\"}"));
                media.add(JsonParser.parseString("{\"url\": \"/files/video/calendar_museum_night.mp4\", \"type\": \"MP4\"}"));
                server.data().getAsJsonArray("calendar").remove(1);
            });
            SettingsController page = startDownload(activity);
            // A held socket means the audio request has reached the silent host and is stuck.
            TestApp.idleUntil(() -> stored(Catalog.class) == 1 && stored(Guide.class) == 1 && stored(CalendarEntry.class) == 1
                    && !held.isEmpty());
            TextView progressText = page.getView().findViewById(R.id.progressText);

            activity.onBackPressed();
            TestApp.idleUntil(() -> !page.isAttached());
            // The progress text when the page left, to compare after the queue has run.
            String before = progressText.getText().toString();
            silent.close();
            acceptor.join(10_000);
            // Closing the held connections ends the stuck audio request, so the film queued behind
            // it gets its turn.
            for (Socket socket : held) socket.close();
            // everything queued for download before this has run or been dropped once it runs
            AtomicBoolean drained = new AtomicBoolean();
            // SERIAL_EXECUTOR runs tasks in order, so this marker runs only after every task
            // queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
            TestApp.idleUntil(drained::get);
            TestApp.idleUntil(() -> true); // and what they posted back handled
            // The film queued after leaving the page was never written, and the page's text did
            // not change.
            assertFalse(downloaded("calendar_museum_night.mp4", FileStorage.Folder.MP4));
            assertEquals(before, progressText.getText().toString());
        }
    }
}
