package mobi.telvonia.demo.controllers.offline;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.api.ApiService;

import e.a.a.e_2;
import e.a.a.s.l.f_2;
import e.d.c.m_2;

import io.realm.e0;

import java.util.ArrayList;
import java.util.List;

import k.c.e.m.a;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Category;
import mobi.telvonia.demo.controllers.offline.models.Item;
import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.controllers.offline.models.groups.ItemEntry;
import mobi.telvonia.demo.controllers.offline.models.groups.ItemGroup;
import mobi.telvonia.demo.start_section.data.SubpageData;
import mobi.telvonia.demo.utils.SessionUtils;

/**
 * Runs the offline download. totalItems grows as work is found and completedItems grows as loads
 * finish. The view shows their ratio, so each batch is added to the total before its loads start,
 * and a fast finish cannot briefly read as done.
 */
public class OfflinePresenter extends MvpBasePresenter<SettingsView> {

    /**
     * These fields are package-private so the target classes in this package can update them
     * directly.
     */
    Double completedItems = 0.0;
    Double totalItems = 0.0;
    /**
     * Holds loads still in flight. Successful targets remove themselves, and cancelDownloads
     * handles the rest.
     */
    List<f_2> pendingTargets;
    List<AsyncTask> runningTasks;
    List<Module> items;
    io.realm.t realm;

    private ApiService apiService;
    private a mapDownloader;


    public OfflinePresenter(ApiService apiService, List<Module> items) {
        this.apiService = apiService;
        this.items = items;
        this.realm = io.realm.t.t();
        this.pendingTargets = new ArrayList<>();
        this.runningTasks = new ArrayList<>();
    }


    public void submitDownloadRequest() {
        ifViewAttached(view -> {
            m_2 jsonObject = new m_2();
            jsonObject.a("token", new e.d.c.e_2().b(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            apiService.getModules(jsonObject).a(new ModulesCallback(this, view));
        });

    }

    public void resetRealm() {
        this.realm = io.realm.t.t();
    }

    /**
     * Both branches run the same four fetches. The only difference is that items is written with
     * realm.b() when no Module rows exist. All of it sits between realm.a() and realm.h().
     */
    final void startOfflineSync() {
        realm.a();
        e0 modules = realm.b(Module.class).a();
        // The list is built only to count the rows.
        if (new ArrayList<>(realm.a(modules)).size() > 0) {
            fetchPlaces();
            fetchLocalizedItems();
            fetchMedia();
            loadItemImages();
        } else {
            realm.b(items);
            fetchPlaces();
            fetchLocalizedItems();
            fetchMedia();
            loadItemImages();
        }
        realm.h();
    }

    public void fetchLocalizedItems() {
        ifViewAttached(view -> {
            m_2 jsonObject = new m_2();
            jsonObject.a("token", new e.d.c.e_2().b(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.a("lang", new e.d.c.e_2().b(ThisApplication.getInstance().getLocaleSettings().getLanguage()));
            apiService.getLocalizedItems(jsonObject).a(new ItemDetailCallback(this, view));
        });

    }

    public void fetchPlaces() {
        ifViewAttached(view -> {
            m_2 jsonObject = new m_2();
            jsonObject.a("token", new e.d.c.e_2().b(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.a("lang", new e.d.c.e_2().b(ThisApplication.getInstance().getLocaleSettings().getLanguage()));
            apiService.getPlaces(jsonObject).a(new CatalogCallback(this, view));
        });

    }

    public void downloadMapTiles(ArrayList<k.c.f.f_2> tileSources) {
        ifViewAttached(view -> {
            k.c.b.a.a().a("mobi.telvonia.thevoiceofhistory");
            k.c.b.a.a().a(view.getContext(), PreferenceManager.getDefaultSharedPreferences(view.getContext()));
            k.c.f.a.a(tileSources);
            // Kept in a field so cancelDownloads can call its a() when the page detaches.
            mapDownloader = new a(view.getMapView());
            mapDownloader.a(view.getContext(), tileSources, 11, 14, new MapDownloadListener(this, view));
        });
    }

    public void fetchMedia() {
        ifViewAttached(view -> {
            m_2 jsonObject = new m_2();
            jsonObject.a("token", new e.d.c.e_2().b(SessionUtils.getInstance(view.getContext()).getToken(view.getContext())));
            jsonObject.a("lang", new e.d.c.e_2().b(ThisApplication.getInstance().getLocaleSettings().getLanguage()));
            apiService.getMedia(jsonObject).a(new CategoryListCallback(this, view));
        });
    }

    /**
     * Callers have already added items.size() to totalItems. Only PICTURE media go into
     * pendingTargets; MP3 and MP4 start tasks tracked in runningTasks.
     */
    private void downloadAttachments(List<MediaItem> items) {
        ifViewAttached(view -> {
            for (MediaItem item : items) {
                if (item.getType() == MediaItem.MediaType.PICTURE) {
                    ImageRetryTarget currentTarget = new ImageRetryTarget(this, view);
                    pendingTargets.add(currentTarget);
                    e_2.e(view.getContext()).d().a(item.getUrl()).a(currentTarget);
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
     * Each image URL that is not null or empty adds one to totalItems before its load starts. Null
     * or empty URLs are neither counted nor loaded.
     */
    private void loadItemImages() {
        ifViewAttached(view -> {
            e0 subpage = realm.b(SubpageData.class).a();
            List<SubpageData> list = new ArrayList<>(realm.a(subpage));
            for (SubpageData item : list) {
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    totalItems = totalItems + 1.0;
                    ImageDownloadTarget currentTarget = new ImageDownloadTarget(this, view);
                    pendingTargets.add(currentTarget);
                    e_2.e(view.getContext()).d().a(item.getImage()).a(currentTarget);
                }

            }
        });
    }

    /**
     * Works only while a view is attached, because each target is passed to e_2.e() with the
     * view's context. The Realm is closed first, and resetRealm assigns a new one on the next
     * attach or resume.
     */
    public void cancelDownloads() {
        ifViewAttached(view -> {
            realm.close();
            for (f_2 item : pendingTargets) {
                e_2.e(view.getContext()).a(item);
            }
            for (AsyncTask item : runningTasks) {
                item.cancel(true);
            }
            if (mapDownloader != null) {
                mapDownloader.a();
            }
        });
    }

    /**
     * Example: 3 categories and one item with 2 media and an audio URL raise totalItems by 3 + 2 +
     * 1 = 6.
     */
    private void downloadPackage(Catalog catalog) {
        ifViewAttached(view -> {
            totalItems = totalItems + catalog.getCategories().size();
            view.updateProgress(completedItems, totalItems);
            for (Item item : catalog.getItems()) {
                totalItems = totalItems + item.getMedia().size();
                view.updateProgress(completedItems, totalItems);
                downloadAttachments(item.getMedia());
                if (item.getAudio() != null && !item.getAudio().isEmpty()) {
                    totalItems = totalItems + 1.0;
                    view.updateProgress(completedItems, totalItems);
                    downloadAudio(item.getAudio());
                }
            }
            for (Category category : catalog.getCategories()) {
                ImageTarget currentTarget = new ImageTarget(this, view);
                pendingTargets.add(currentTarget);
                e_2.e(view.getContext()).d().a(category.getImage()).a(currentTarget);
            }
        });
    }

    /**
     * The task is recorded so cancelDownloads can call cancel(true) on it.
     */
    private void downloadAudio(String url) {
        ifViewAttached(view -> {
            AsyncTask<Void, Void, Void> currentTask = new MoviesDownloadTask(this, url, view);
            runningTasks.add(currentTask);
            currentTask.execute();
        });
    }

    private void downloadVideo(String url) {
        ifViewAttached(view -> {
            AsyncTask<Void, Void, Void> currentTask = new Mp4DownloadTask(this, url, view);
            runningTasks.add(currentTask);
            currentTask.execute();
        });
    }

    private void downloadCalendarSections(List<CalendarEntry> sections) {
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
     * with 1 medium, add 2 + 3 + (1 + 1) + (1 + 1) = 9.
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
                if (entry.getCalendarEntries() != null) {
                    downloadCalendarSections(entry.getCalendarEntries());
                    totalItems = totalItems + 1.0;
                    view.updateProgress(completedItems, totalItems);
                }
                if (entry.getExtraCalendarEntries() != null) {
                    downloadCalendarSections(entry.getExtraCalendarEntries());
                    totalItems = totalItems + 1.0;
                    view.updateProgress(completedItems, totalItems);

                }
            }
            // Category images here use FileCompleteTarget, so their failures do not lower
            // totalItems.
            for (Category category : section.getCategories()) {
                FileCompleteTarget currentTarget = new FileCompleteTarget(this, view);
                pendingTargets.add(currentTarget);
                e_2.e(view.getContext()).d().a(category.getImage()).a(currentTarget);
            }
        });

    }

}
