/*
 * Checks that launching the main activity against the test server fetches the app configuration
 * and keeps it in the user preferences: the layout code, the primary colour, the two-language list
 * and a current language chosen to match the device. The assertions run only after the stored
 * layout code appears, so they read a configuration that has already been written.
 */
package mobi.telvonia.demo.activities.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static, and builds its own UserPreferences, so the lambda polled by idleUntil needs nothing
     * from the test instance.
     */
    private static String stored(UserPreferences.PrefKey key) {
        return new UserPreferences(RuntimeEnvironment.getApplication()).getString(key);
    }

    @Test
    public void startStoresTheConfigurationTheServerSent() {
        TestApp.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A null layout code means nothing has been stored yet, so the loop keeps idling until it
        // is.
        TestApp.idleUntil(() -> stored(UserPreferences.PrefKey.APP_INFO_UKLAD) != null);

        UserPreferences preferences = new UserPreferences(context);
        AppInfo info = preferences.getAppInfo();
        assertEquals("A", info.getUklad());
        assertEquals("#1B3A5C", info.getPrimaryColor());
        assertEquals(2, preferences.getLanguages().size());
        // Robolectric's device speaks English, one of the app's languages
        assertEquals("en", preferences.getCurrentLang().getCode());
    }
}
