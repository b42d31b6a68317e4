/*
 * Tests the social module screen. With the seeded address, SocialController's WebView is asked to
 * load that address with its scheme. When a start hook blanks the module's value before launch,
 * opening the module leaves only the root controller on the router.
 */
package mobi.telvonia.demo.controllers.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.webkit.WebView;

import com.google.gson.JsonElement;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SocialControllerTest {

    private static void open(MainActivity activity) {
        openModule(activity, ModuleScreens.SOCIAL);
    }

    @Test
    public void theSocialAddressIsShownWithItsScheme() {
        MainActivity activity = TestApp.start();
        open(activity);
        // Also waits for isAttached, since the web view is read from the controller's view.
        TestApp.idleUntil(() -> top(activity) instanceof SocialController && top(activity).isAttached());
        WebView web = top(activity).getView().findViewById(R.id.social_web_view);
        // Robolectric's WebView shadow records the last URL passed to it, so the requested address
        // is checked without any network.
        assertEquals("http://example.org/thevoiceofhistory", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAddressTheScreenGoesBackToTheRoot() {
        MainActivity activity = TestApp.start(server -> {
            // The hook edits the server's seed data before the app starts and sets an empty value
            // on each module whose type is SOCIAL.
            for (JsonElement module : server.data().getAsJsonObject("app").getAsJsonArray("modules")) {
                if (module.getAsJsonObject().get("type").getAsInt() == ModuleScreens.SOCIAL) {
                    module.getAsJsonObject().addProperty("value", "");
                }
            }
        });
        open(activity);
        // A back stack of one after opening the module means that no social screen is left above
        // the root.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        assertEquals(1, activity.getRouter().getBackstackSize());
    }
}
