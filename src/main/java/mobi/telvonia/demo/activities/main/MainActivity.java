package mobi.telvonia.demo.activities.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ControllerItem;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.transition.CouponTransitionHandler;
import mobi.telvonia.demo.controllers.stamps.list.transition.StampTransitionChangeHandler;
import mobi.telvonia.demo.start_section.data.model.app.AppLang;
import mobi.telvonia.demo.start_section.model.info.response.RemoteInfo;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.thevoiceofhistory.R;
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
    private final AudioPlayer audioPlayer = new AudioPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.controller_container), savedInstanceState);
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
                if (SessionUtils.checkResponse(response.code(), MainActivity.this) && info != null && info.getInfo() != null) {
                    preferences.setAppInfo(info.getInfo());
                    preferences.setLanguages(info.getLanguages());
                    preferences.setCurrentLang(chooseLanguage(info.getLanguages(), preferences.getLanguage()));
                }
                showHome();
            }

            @Override
            public void onFailure(Call<RemoteInfo> call, Throwable t) {
                showHome();
            }
        });
    }

    /**
     * The language with the given code, else the first one.
     */
    static AppLang chooseLanguage(List<AppLang> languages, String code) {
        if (languages == null || languages.isEmpty()) {
            return new AppLang(code, code);
        }
        for (AppLang lang : languages) {
            if (code.equals(lang.getCode())) {
                return lang;
            }
        }
        return languages.get(0);
    }

    /**
     * Shows the home screen from the stored configuration.
     */
    protected void showHome() {
    }

    public Router getRouter() {
        return router;
    }

    /**
     * Opens a screen: the item's controller is pushed on the router under the item's name; the
     * stamp card (total 1) and the coupon (total 2) come in through their shared-element
     * transitions.
     */
    public void createDashboardItem(ControllerItem item) {
        RouterTransaction transaction = RouterTransaction.with(item.getController()).tag(item.getName());
        Integer total = item.getTotal();
        if (total != null && total == 1) {
            transaction.pushChangeHandler(new StampTransitionChangeHandler(item.getItems()))
                    .popChangeHandler(new StampTransitionChangeHandler(item.getItems()));
        } else if (total != null && total == 2) {
            transaction.pushChangeHandler(new CouponTransitionHandler(item.getItems()))
                    .popChangeHandler(new CouponTransitionHandler(item.getItems()));
        } else {
            transaction.pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler());
        }
        router.pushController(transaction);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDrawersLocked(boolean locked) {
        drawer.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setNavigationVisible(boolean visible) {
        bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public AudioPlayer getPlayerService() {
        return audioPlayer;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(findViewById(R.id.left_drawer))) {
            drawer.closeDrawers();
        } else if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        audioPlayer.stop();
        super.onDestroy();
    }
}
