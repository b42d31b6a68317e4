/*
 * Drives the page's offline download. It posts the session token to the API (and, for the guide,
 * catalog and calendar, the app language) and enqueues each Retrofit call with its callback. It
 * then starts Glide downloads and AsyncTasks for images, audio and video, plus a map tile
 * download. completedItems and totalItems are shared with the Glide targets, which add completions
 * or take failures off the total, and most changes are pushed to SettingsView.updateProgress.
 * Every call, target and task is recorded so cancelDownloads can stop them. cancelDownloads closes
 * the Realm, so resetRealm must run before the Realm is used again.
 */
package mobi.telvonia.demo.controllers.offline;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.cachemanager.CacheManager;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Category;
import mobi.telvonia.demo.controllers.offline.models.Item;
import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.controllers.offline.models.groups.ItemEntry;
import mobi.telvonia.demo.controllers.offline.models.groups.ItemGroup;
import mobi.telvonia.demo.controllers.offline.models.guide.Guide;
import mobi.telvonia.demo.controllers.offline.models.routes.CachedRoutesList;
import mobi.telvonia.demo.controllers.offline.models.routes.OfflineRoute;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.SubpageData;
import mobi.telvonia.demo.utils.SessionUtils;

import retrofit2.Call;

public class OfflinePresenter extends MvpBasePresenter<SettingsView> {

    /**
     * Number of downloads finished so far, raised by the targets on success; divided by totalItems
     * it gives the shown progress.
     */
    Double completedItems = 0.0;
    /**
     * Number of downloads expected, raised before work is queued and lowered by one per failed
     * target load. Example: 4 queued, 1 fails and 3 succeed, which gives 3 / 3.
     */
    Double totalItems = 0.0;
    /**
     * Glide targets still loading; a target removes itself on success, and cancelDownloads clears
     * whatever is left.
     */
    List<SimpleTarget> pendingTargets;
    /**
     * Media tasks started by downloadAudio and downloadVideo, cancelled by cancelDownloads.
     */
    List<AsyncTask> runningTasks;
    /** Requests in flight, cancelled with the rest so no answer reaches the closed Realm. */
    List<Call<?>> runningCalls;
    /**
     * Modules written with realm.insert() by startOfflineSync when no Module rows are stored yet.
     */
    List<Module> items;
    /**
     * Used by the sync and by processGuide; closed by cancelDownloads and replaced by resetRealm.
     */
    io.realm.Realm realm;

    private ApiService apiService;
    /**
     * Null until downloadMapTiles runs, which is why cancelDownloads checks it.
     */
    private CacheManager mapDownloader;


    /**
     * Opens the default Realm on the constructing thread; a Realm instance is bound to the thread
     * that opened it.
     */
    public OfflinePresenter(ApiService apiService, List<Module> items) {
        this.apiService = apiService;
        this.items = items;
        this.realm = io.realm.Realm.getDefaultInstance();
        this.pendingTargets = new ArrayList<>();
        this.runningTasks = new ArrayList<>();
        this.runningCalls = new ArrayList<>();
    }


    /**
     * Posts only the session token and hands the List<Module> answer to ModulesCallback; it does
     * nothing while no view is attached.
     */
    public void submitDownloadRequest() {
        ifViewAttached(view -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            Call<List<Module>> call = apiService.getOfflineDataStatus(jsonObject);
            // Recorded before enqueue so cancelDownloads can cancel it while still in flight.
            runningCalls.add(call);
            call.enqueue(new ModulesCallback(this, view));
        });

    }

    /**
     * Must run after cancelDownloads has closed the Realm and before anything here touches it
     * again; SettingsController calls it on attach and on resume.
     */
    public void resetRealm() {
        this.realm = io.realm.Realm.getDefaultInstance();
    }

    /**
     * Both branches run the same four fetches. The only difference is that items is written with
     * realm.insert() when no Module rows exist. All of it sits in one write transaction.
     */
    final void startOfflineSync() {
        realm.beginTransaction();
        RealmResults<Module> modules = realm.where(Module.class).findAll();
        // copyFromRealm makes an unmanaged copy only to count the rows; any stored row selects the
        // branch that skips the insert.
        if (new ArrayList<>(realm.copyFromRealm(modules)).size() > 0) {
            fetchCatalog();
            fetchGuide();
            fetchCalendar();
            loadSubpageImages();
        } else {
            // Inserts whatever items holds at this point; an empty list writes nothing.
            realm.insert(items);
            fetchCatalog();
            fetchGuide();
            fetchCalendar();
            loadSubpageImages();
        }
        // The fetches only enqueue or start asynchronous work, so this commit comes before their
        // answers arrive.
        realm.commitTransaction();
    }

    /**
     * Requests the Guide for the current language and hands it to ItemDetailCallback.
     */
    public void fetchGuide() {
        ifViewAttached(view -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            Call<Guide> call = apiService.getOfflineRouteList(jsonObject);
            runningCalls.add(call);
            call.enqueue(new ItemDetailCallback(this, view));
        });

    }

    /**
     * Requests the Catalog for the current language and hands it to CatalogCallback.
     */
    public void fetchCatalog() {
        ifViewAttached(view -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            Call<Catalog> call = apiService.getOfflineCategories(jsonObject);
            runningCalls.add(call);
            call.enqueue(new CatalogCallback(this, view));
        });

    }

    /**
     * Caches the tiles covering geoPoints at zoom 11 to 14, from the tile source set on the view's
     * MapView, and reports to MapDownloadListener.
     */
    public void downloadMapTiles(ArrayList<org.osmdroid.util.GeoPoint> geoPoints) {
        ifViewAttached(view -> {
            // osmdroid needs a user agent and its configuration loaded from the default shared
            // preferences before it fetches tiles.
            org.osmdroid.config.Configuration.getInstance().setUserAgentValue("mobi.telvonia.thevoiceofhistory");
            org.osmdroid.config.Configuration.getInstance().load(view.getContext(), PreferenceManager.getDefaultSharedPreferences(view.getContext()));
            org.osmdroid.util.BoundingBox.fromGeoPoints(geoPoints);
            // Kept in a field so cancelDownloads can call its cancelAllJobs() when the page detaches.
            mapDownloader = new CacheManager(view.getMapView());
            mapDownloader.downloadAreaAsyncNoUI(view.getContext(), geoPoints, 11, 14, new MapDownloadListener(this, view));
        });
    }

    /**
     * Requests the calendar entries for the current language and hands them to
     * CategoryListCallback.
     */
    public void fetchCalendar() {
        ifViewAttached(view -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("token", new Gson().toJsonTree(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.add("lang", new Gson().toJsonTree(ThisApplication.getInstance().getSettings().getLanguage()));
            Call<List<CalendarEntry>> call = apiService.getOfflineCalendarList(jsonObject);
            runningCalls.add(call);
            call.enqueue(new CategoryListCallback(this, view));
        });
    }

    /**
     * Only PICTURE, MP3 and MP4 media start a download. totalItems is not raised here;
     * downloadPackage and downloadCalendarSections add the whole media count before calling.
     */
    void downloadAttachments(List<MediaItem> items) {
        ifViewAttached(view -> {
            for (MediaItem item : items) {
                if (item.getType() == MediaItem.MediaType.PICTURE) {
                    // Each picture gets its own target, recorded so cancelDownloads can clear it.
                    ImageRetryTarget currentTarget = new ImageRetryTarget(this, view);
                    pendingTargets.add(currentTarget);
                    Glide.with(view.getContext()).downloadOnly().load(AppInfo.buildImageUrl(item.getUrl())).into(currentTarget);
                }
                if (item.getType() == MediaItem.MediaType.MP3) {
                    downloadAudio(item.getUrl());
                }
                if (item.getType() == MediaItem.MediaType.MP4) {
                    downloadVideo(item.getUrl());
                }
            }
        });
    }

    /**
     * Counts one item per subpage with a non-empty image and downloads that image. Unlike the
     * other counters it does not call updateProgress. It reads the Realm inside the transaction
     * that startOfflineSync holds open.
     */
    private void loadSubpageImages() {
        ifViewAttached(view -> {
            RealmResults<SubpageData> subpage = realm.where(SubpageData.class).findAll();
            List<SubpageData> list = new ArrayList<>(realm.copyFromRealm(subpage));
            for (SubpageData item : list) {
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    totalItems = totalItems + 1.0;
                    ImageDownloadTarget currentTarget = new ImageDownloadTarget(this, view);
                    pendingTargets.add(currentTarget);
                    Glide.with(view.getContext()).downloadOnly().load(AppInfo.buildImageUrl(item.getImage())).into(currentTarget);
                }

            }
        });
    }

    /**
     * Keeps the routes list that came with the guide (its route groups and routes) as the one the
     * routes screens fall back to, in place of an earlier sync's.
     */
    void processGuide(Guide guide) {
        // Realm throws on beginTransaction if a transaction is already open on this instance.
        realm.beginTransaction();
        realm.where(CachedRoutesList.class).findAll().deleteAllFromRealm();
        realm.where(OfflineRoute.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(guide.getRoutesList());
        realm.commitTransaction();
    }

    /**
     * The caller has already added the image to totalItems.
     */
    void downloadItemImage(String url) {
        ifViewAttached(view -> {
            ImageDownloadTarget currentTarget = new ImageDownloadTarget(this, view);
            pendingTargets.add(currentTarget);
            Glide.with(view.getContext()).downloadOnly().load(AppInfo.buildImageUrl(url)).into(currentTarget);
        });
    }

    /**
     * Works only while a view is attached, because each target is passed to Glide.with() with the
     * view's context. The Realm is closed first, and resetRealm assigns a new one on the next
     * attach or resume.
     */
    public void cancelDownloads() {
        ifViewAttached(view -> {
            // Closed before the loops, and nothing after this uses the Realm until resetRealm.
            realm.close();
            for (SimpleTarget item : pendingTargets) {
                // clear() cancels the Glide load still running for the target and releases it.
                Glide.with(view.getContext()).clear(item);
            }
            for (Call<?> call : runningCalls) {
                call.cancel();
            }
            for (AsyncTask item : runningTasks) {
                // true allows a running task to be interrupted.
                item.cancel(true);
            }
            if (mapDownloader != null) {
                mapDownloader.cancelAllJobs();
            }
        });
    }

    /**
     * Example: 2 categories, one item with 3 media and an audioguide, and another item with 1
     * medium and none, raise totalItems by 2 + 3 + 1 + 1 = 7. Categories count first because each
     * gets one image download into ImageTarget at the end.
     */
    void downloadPackage(Catalog catalog) {
        ifViewAttached(view -> {
            totalItems = totalItems + catalog.getCategories().size();
            view.updateProgress(completedItems, totalItems);
            for (Item item : catalog.getItems()) {
                totalItems = totalItems + item.getMedia().size();
                view.updateProgress(completedItems, totalItems);
                downloadAttachments(item.getMedia());
                // A null or empty audioguide adds nothing and starts no download.
                if (item.getAudioguide() != null && !item.getAudioguide().isEmpty()) {
                    totalItems = totalItems + 1.0;
                    view.updateProgress(completedItems, totalItems);
                    downloadAudio(item.getAudioguide());
                }
            }
            for (Category category : catalog.getCategories()) {
                ImageTarget currentTarget = new ImageTarget(this, view);
                pendingTargets.add(currentTarget);
                Glide.with(view.getContext()).downloadOnly().load(AppInfo.buildImageUrl(category.getImage())).into(currentTarget);
            }
        });
    }

    /**
     * The URL is built with AppInfo.buildImageUrl, as for images; the task is tracked so
     * cancelDownloads can cancel it.
     */
    private void downloadAudio(String url) {
        ifViewAttached(view -> {
            AsyncTask<Void, Void, Void> currentTask = new MoviesDownloadTask(this, AppInfo.buildImageUrl(url), view);
            runningTasks.add(currentTask);
            currentTask.execute();
        });
    }

    /**
     * Same as downloadAudio, but with Mp4DownloadTask.
     */
    private void downloadVideo(String url) {
        ifViewAttached(view -> {
            AsyncTask<Void, Void, Void> currentTask = new Mp4DownloadTask(this, AppInfo.buildImageUrl(url), view);
            runningTasks.add(currentTask);
            currentTask.execute();
        });
    }

    /**
     * Each entry's media count is added before that entry's downloads start.
     */
    void downloadCalendarSections(List<CalendarEntry> sections) {
        ifViewAttached(view -> {
            for (CalendarEntry item : sections) {
                totalItems = totalItems + item.getMedia().size();
                view.updateProgress(completedItems, totalItems);
                downloadAttachments(item.getMedia());
            }
        });
    }

    /**
     * Example: 2 categories and one entry with 3 media, where both calendar lists hold one entry
     * with 1 medium, add 2 + 3 + 1 + 1 = 7: a calendar list adds only its entries' media, each of
     * which a download completes.
     */
    private void downloadSection(ItemGroup section) {
        ifViewAttached(view -> {
            totalItems = totalItems + section.getCategories().size();
            view.updateProgress(completedItems, totalItems);
            for (ItemEntry entry : section.getEntries()) {
                totalItems = totalItems + entry.getMedia().size();
                view.updateProgress(completedItems, totalItems);
                view.updateProgress(completedItems, totalItems);
                downloadAttachments(entry.getMedia());
                // A null calendar list is skipped; a present one adds its entries' media through
                // downloadCalendarSections.
                if (entry.getCalendarEntries() != null) {
                    downloadCalendarSections(entry.getCalendarEntries());
                    view.updateProgress(completedItems, totalItems);
                }
                if (entry.getExtraCalendarEntries() != null) {
                    downloadCalendarSections(entry.getExtraCalendarEntries());
                    view.updateProgress(completedItems, totalItems);

                }
            }
            // Category images here use FileCompleteTarget, which, like ImageTarget, takes a failure
            // off totalItems.
            for (Category category : section.getCategories()) {
                FileCompleteTarget currentTarget = new FileCompleteTarget(this, view);
                pendingTargets.add(currentTarget);
                Glide.with(view.getContext()).downloadOnly().load(AppInfo.buildImageUrl(category.getImage())).into(currentTarget);
            }
        });

    }

}
