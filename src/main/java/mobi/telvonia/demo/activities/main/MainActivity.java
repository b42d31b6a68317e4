/*
 * Hosts all screens in a Conductor router, framed by a toolbar, a side drawer menu and a bottom
 * navigation. On a fresh start it posts app/info, stores the configuration, the language list and
 * the chosen language in UserPreferences, and then builds the home screen from whatever
 * configuration is stored, after fetching missing icons on a background thread. Screens call back
 * into it to push new controllers, show or hide the bars, lock the drawer and share the one
 * AudioPlayer.
 */
package mobi.telvonia.demo.activities.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;
import app.model.TextSizeChangedEvent;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.transition.CouponTransitionHandler;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.LayoutSchemaAdapter;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItemBuilder;
import mobi.telvonia.demo.controllers.search.SearchController;
import mobi.telvonia.demo.controllers.stamps.list.transition.StampTransitionChangeHandler;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.model.app.AppLang;
import mobi.telvonia.demo.start_section.model.info.response.RemoteInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.thevoiceofhistory.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one activity: a toolbar, a side drawer and a bottom navigation around a Conductor router
 * that shows the screens. At start it fetches the configuration from app/info and stores it.
 */
public class MainActivity extends AppCompatActivity {

    private Router router;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private BottomNavigationView bottomNavigation;
    /**
     * One player for the whole activity, handed to screens by getPlayerService and released in
     * onDestroy.
     */
    private final AudioPlayer audioPlayer = new AudioPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        router = Conductor.attachRouter(this, findViewById(R.id.controller_container), savedInstanceState);
        // A router restored from saved state already has its root, so the fetch and the home setup
        // run only on a fresh start.
        if (!router.hasRootController()) {
            loadAppInfo();
        }
    }

    /**
     * Posts app/info in the current language and stores the answer; without an answer the stored
     * configuration stays in use.
     */
    private void loadAppInfo() {
        UserPreferences preferences = ThisApplication.getUserPreferences();
        JsonObject body = new JsonObject();
        body.addProperty("lang", preferences.getLanguage());
        body.addProperty("uuid", SessionUtils.getInstance(this).getUuid());
        ApiClient.createService(ApiService.class).getAppInfo(body).enqueue(new Callback<RemoteInfo>() {
            @Override
            public void onResponse(Call<RemoteInfo> call, Response<RemoteInfo> response) {
                RemoteInfo info = response.body();
                // The answer is stored only when SessionUtils.checkResponse accepts the status and
                // the body has an info part; any other answer leaves the earlier configuration in
                // place.
                if (SessionUtils.checkResponse(response.code(), MainActivity.this) && info != null && info.getInfo() != null) {
                    preferences.setAppInfo(info.getInfo());
                    preferences.setLanguages(info.getLanguages());
                    preferences.setCurrentLang(chooseLanguage(info.getLanguages(), preferences.getLanguage()));
                }
                // Home is shown in either case, from the newly stored or the earlier
                // configuration.
                showHome();
            }

            @Override
            public void onFailure(Call<RemoteInfo> call, Throwable t) {
                // A network failure also falls back to the stored configuration.
                showHome();
            }
        });
    }

    /**
     * The language with the given code, else the first one.
     */
    static AppLang chooseLanguage(List<AppLang> languages, String code) {
        if (languages == null || languages.isEmpty()) {
            // With no languages sent, an AppLang is built from the code alone, which is passed as
            // both of its arguments.
            return new AppLang(code, code);
        }
        for (AppLang lang : languages) {
            if (code.equals(lang.getCode())) {
                return lang;
            }
        }
        // Example: with languages pl and en, code "de" gives pl and code "en" gives en.
        return languages.get(0);
    }

    /**
     * Shows the home screen of the stored configuration: its icons are fetched first, then the
     * layout it names becomes the router's root, the side menu lists the modules, and the first
     * view opens if one is set. On the first start the intro follows.
     */
    protected void showHome() {
        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();
        // The icon download makes blocking OkHttp calls, which Android forbids on the main thread,
        // so it runs on its own thread and the views are set up afterwards on the UI thread.
        new Thread(() -> {
            downloadIcons(appInfo);
            runOnUiThread(() -> {
                // The activity may have closed while the icons were downloading; its views are
                // then left alone.
                if (isDestroyed()) return;
                toolbar.setBackgroundColor(ThemeUtils.getColor(this, ThemeUtils.ColorRole.primaryColor));
                if (appInfo.getLogoTopBar() != null) {
                    Glide.with(this).load(AppInfo.buildImageUrl(appInfo.getLogoTopBar())).into((ImageView) findViewById(R.id.toolbar_image));
                    // A top-bar logo replaces the title text.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
                RecyclerView menu = findViewById(R.id.left_drawer);
                menu.setLayoutManager(new LinearLayoutManager(this));
                menu.setAdapter(new LayoutSchemaAdapter(getModuleItems(), 6));
                menu.setBackgroundColor(Color.parseColor(appInfo.getLeftMenuColors().getBackgroundColor()));
                // Passing false still leaves the drawer locked when the configuration turns the
                // menu off.
                setDrawersLocked(false);
                // Rebuilds the options menu so onCreateOptionsMenu reads the newly stored
                // font-size and search flags.
                invalidateOptionsMenu();
                // Setting the root replaces any screen stack; a module opened just after this is
                // pushed above home.
                router.setRoot(RouterTransaction.with(ModuleScreens.home(appInfo.getUklad())));
                for (SchemaItem item : getModuleItems()) {
                    // Each module whose id matches firstView is opened over home; with no
                    // firstView only home shows.
                    if (appInfo.getFirstView() != null && item.getId() == appInfo.getFirstView()) {
                        openModule(item);
                    }
                }
                UserPreferences preferences = ThisApplication.getUserPreferences();
                // The flag stays set until HelpActivity.finish clears it, so the intro comes back
                // on every start until it is closed.
                if (preferences.isAppIntroStarted()) {
                    startActivity(new Intent(this, HelpActivity.class));
                }
            });
        }).start();
    }

    /**
     * Fetches the svg icons and the modules' icons that are not stored yet.
     */
    private void downloadIcons(AppInfo appInfo) {
        // Keyed by the stored file name, so two sources with the same name collapse into one
        // download, and the later put wins.
        Map<String, String> files = new HashMap<>();
        if (appInfo.getSvg() != null) {
            for (Map.Entry<String, String> icon : appInfo.getSvg().entrySet()) {
                // An svg entry maps an icon name to an image path; the file is stored as that name
                // plus ".svg".
                files.put(icon.getKey() + ".svg", icon.getValue());
            }
        }
        for (SchemaItem item : getModuleItems()) {
            if (item.getIcon() != null) {
                // A module icon is stored under its last path segment: "icons/map/pin.png" becomes
                // "pin.png", and a path without a slash keeps its whole text because lastIndexOf
                // gives -1.
                files.put(item.getIcon().substring(item.getIcon().lastIndexOf('/') + 1), item.getIcon());
            }
        }
        OkHttpClient client = new OkHttpClient();
        for (Map.Entry<String, String> file : files.entrySet()) {
            File target = AppInfo.storedIconFile(file.getKey());
            // A file already on disk is not fetched again, so only missing icons cost a request.
            if (target.exists() || file.getValue() == null) continue;
            target.getParentFile().mkdirs();
            Request request = new Request.Builder().url(AppInfo.buildImageUrl(file.getValue())).build();
            try (okhttp3.Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // Only a successful answer is written; a failed one leaves no file, and the
                    // icon is tried again at the next home setup.
                    Files.write(target.toPath(), response.body().bytes());
                }
            } catch (IOException e) {
                // A network or write error skips that icon, and the loop goes on with the rest.
                Log.w("MainActivity", "icon not fetched: " + file.getValue(), e);
            }
        }
    }

    /**
     * The app's modules as the home screen and the side menu show them.
     */
    public List<SchemaItem> getModuleItems() {
        // Built anew from the stored configuration on each call.
        return SchemaItemBuilder.fromModules(ThisApplication.getInstance().getAppInfo().getModules());
    }

    /**
     * Opens the screen of a module (from the home screen or the side menu).
     */
    public void openModule(SchemaItem item) {
        // The drawer is closed first, since the item may have been tapped in the side menu.
        drawer.closeDrawers();
        Controller controller = ModuleScreens.create(item);
        if (controller != null) {
            // A module without a screen (create gives null) only closes the drawer.
            createDashboardItem(new ControllerItem(controller, item.getName(), true, false));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();
        // Each action is added only when the stored configuration turns its feature on.
        if (appInfo.isFontSizeOn()) {
            menu.add(Menu.NONE, R.id.text_size, Menu.NONE, R.string.text_size).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (appInfo.isSearchOn()) {
            menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.search_action).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.text_size) {
            changeTextSize();
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            // The search screen is pushed under the tag "SearchController", not under a module
            // name.
            createDashboardItem(new ControllerItem(new SearchController(), "SearchController", true, false));
            return true;
        }
        // The home button, which setDrawersLocked shows only while the drawer is unlocked, opens
        // the side menu.
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Steps the text size (100, 125, 150 %, then 100 % again), stores it and tells the screens.
     */
    private void changeTextSize() {
        UserPreferences preferences = ThisApplication.getUserPreferences();
        // The scale is stored as text; when none is stored it starts at "1.0".
        float scale = Float.parseFloat(preferences.getStringOr(UserPreferences.PrefKey.APP_TEXT_SCALE, "1.0"));
        // 1.0 becomes 1.25, 1.25 becomes 1.5, and 1.5 or anything above wraps to 1.0; quarters are
        // exact in binary floating point, so the stored text stays "1.25" or "1.5".
        scale = scale >= 1.5f ? 1.0f : scale + 0.25f;
        preferences.putValue(UserPreferences.PrefKey.APP_TEXT_SCALE, String.valueOf(scale));
        // Posted after the store, so listeners read the new value.
        EventBus.getDefault().post(new TextSizeChangedEvent());
    }

    public Router getRouter() {
        return router;
    }

    /**
     * Opens a screen: the item's controller is pushed on the router under the item's name; the
     * stamp card (transition type 1) and the coupon (transition type 2) come in through their shared-element
     * transitions. A covered screen keeps its view, to show it again as it was when it is back on top.
     */
    public void createDashboardItem(ControllerItem item) {
        item.getController().setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        // The tag lets the router find this screen by its name later.
        RouterTransaction transaction = RouterTransaction.with(item.getController()).tag(item.getName());
        // The type is an Integer and may be null; null, like any value other than 1 or 2, gets the
        // fade.
        Integer transitionType = item.getTransitionType();
        if (transitionType != null && transitionType == 1) {
            // Push and pop each get their own handler instance, both built from the same shared
            // element names.
            transaction.pushChangeHandler(new StampTransitionChangeHandler(item.getSharedElementNames()))
                    .popChangeHandler(new StampTransitionChangeHandler(item.getSharedElementNames()));
        } else if (transitionType != null && transitionType == 2) {
            transaction.pushChangeHandler(new CouponTransitionHandler(item.getSharedElementNames()))
                    .popChangeHandler(new CouponTransitionHandler(item.getSharedElementNames()));
        } else {
            transaction.pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler());
        }
        router.pushController(transaction);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Unlocked, the side menu opens only where the configuration has it on (menuIsOn). */
    public void setDrawersLocked(boolean locked) {
        // Example: with menuIsOn false, setDrawersLocked(false) still locks the drawer closed and
        // hides the home button.
        locked = locked || !ThisApplication.getInstance().getAppInfo().isMenuOn();
        drawer.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        // The home button is shown exactly when the drawer can be opened.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!locked);
    }

    public void setNavigationVisible(boolean visible) {
        bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public AudioPlayer getPlayerService() {
        return audioPlayer;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then lets the router pop a screen; the activity's
        // default back runs only when the router has nothing to pop.
        if (drawer.isDrawerOpen(findViewById(R.id.left_drawer))) {
            drawer.closeDrawers();
        } else if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player so the audio stops with the activity.
        audioPlayer.stop();
        super.onDestroy();
    }
}
