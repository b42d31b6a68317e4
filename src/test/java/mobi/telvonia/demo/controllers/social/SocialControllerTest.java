package mobi.telvonia.demo.controllers.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.JsonElement;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SocialControllerTest {

    private static Controller top(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    private static void open(MainActivity activity) {
        for (SchemaItem item : activity.getModuleItems()) {
            if (item.getType() == ModuleScreens.SOCIAL) activity.openModule(item);
        }
    }

    @Test
    public void theSocialAddressIsShownWithItsScheme() {
        MainActivity activity = TestApp.start();
        open(activity);
        TestApp.idleUntil(() -> top(activity) instanceof SocialController && top(activity).isAttached());
        WebView web = top(activity).getView().findViewById(R.id.social_web_view);
        assertEquals("http://example.org/thevoiceofhistory", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAddressTheScreenGoesBackToTheRoot() {
        MainActivity activity = TestApp.start(server -> {
            for (JsonElement module : server.data().getAsJsonObject("app").getAsJsonArray("modules")) {
                if (module.getAsJsonObject().get("type").getAsInt() == ModuleScreens.SOCIAL) {
                    module.getAsJsonObject().addProperty("value", "");
                }
            }
        });
        open(activity);
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        assertEquals(1, activity.getRouter().getBackstackSize());
    }
}
