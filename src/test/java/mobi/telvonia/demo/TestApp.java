package mobi.telvonia.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import com.bluelinelabs.conductor.Controller;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.api.ApiClient;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;
import server.ApiServer;

/**
 * What the tests share: the server stand-in with fresh seed data, the app started on it, and
 * waiting for the app's answers on the main looper.
 */
public final class TestApp {

    private TestApp() {
    }

    /** The server stand-in, reset to its seed. */
    public static ApiServer server() {
        ApiServer server = ApiServer.get();
        server.reset();
        return server;
    }

    /** Starts the app on a freshly seeded server and waits until its start is done. */
    public static MainActivity start() {
        return start(server -> { });
    }

    /** Starts the app on a freshly seeded server, changed first by setUp. */
    public static MainActivity start(Consumer<ApiServer> setUp) {
        setUp.accept(server());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idleUntil(() -> activity.getRouter().hasRootController());
        return activity;
    }

    /**
     * The app as Android brings it back after ending its process in the background: the activity
     * is paused, stopped and saves its state, and a new one is made from that state alone.
     */
    public static ActivityController<MainActivity> restoreAfterProcessDeath(MainActivity activity) {
        return restoreAfterProcessDeath(activity, () -> { });
    }

    /** As restoreAfterProcessDeath, with the server changed (by meanwhile) while the app is away. */
    public static ActivityController<MainActivity> restoreAfterProcessDeath(MainActivity activity, Runnable meanwhile) {
        Bundle saved = new Bundle();
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnSaveInstanceState(activity, saved);
        meanwhile.run();
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).setup(saved).visible();
        idleUntil(() -> restored.get().getRouter().hasRootController());
        return restored;
    }

    /** The controller on top of the app's router: the screen shown. */
    public static Controller top(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    /** Opens the module of that type, as a tap on it on the home screen does. */
    public static void openModule(MainActivity activity, int type) {
        for (SchemaItem item : activity.getModuleItems()) {
            if (item.getType() == type) activity.openModule(item);
        }
    }

    /** idleUntil, with the main looper's clock running so animations and delays go on. */
    public static void runUntil(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs with the app's requests sent to a port where nothing listens, as when the server is down.
     */
    public static void withServerDown(Runnable run) throws Exception {
        Field field = ApiClient.class.getDeclaredField("retrofitBuilder");
        field.setAccessible(true);
        Retrofit.Builder builder = (Retrofit.Builder) field.get(null);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        builder.baseUrl("http://127.0.0.1:" + port + ApiServer.BASE_PATH);
        ApiClient.retrofit = builder.build();
        try {
            run.run();
        } finally {
            builder.baseUrl(ApiClient.baseUrl());
            ApiClient.retrofit = builder.build();
        }
    }
}
