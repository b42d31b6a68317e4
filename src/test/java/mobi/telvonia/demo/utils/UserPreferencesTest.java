/*
 * Round-trip tests for UserPreferences: values are written through one instance and read back
 * through a new one on the same application context. That way each check goes through storage
 * rather than an object's fields. The AppInfo test also checks that the string flags come back as
 * booleans and that an absent colour group reads back as its defaults.
 */
package mobi.telvonia.demo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Locale;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.model.app.AppLang;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class UserPreferencesTest {

    /**
     * Every UserPreferences below is built on this one application context, so they all share the
     * same stored values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoRoundTripsThroughStorage() {
        AppInfo info = new Gson().fromJson("{\"uklad\":\"N\",\"font\":\"DejaVuSans\",\"firstView\":3,\"menuIsOn\":\"true\","
                + "\"searchIsOn\":\"false\",\"primaryColor\":\"#112233\",\"svg\":{\"i_arrow_left\":\"/files/icons/i_arrow_left.svg\"},"
                + "\"carousel\":[{\"image\":\"/files/images/c1.png\"}],\"modules\":[{\"id\":7,\"type\":12,\"name\":\"Tags\"}],"
                + "\"leftMenuColors\":{\"backgroundColor\":\"#000000\",\"textColor\":\"#ffffff\"}}", AppInfo.class);
        // A throwaway instance writes; the read on the next line uses a fresh one, so the check
        // cannot pass on a cached field.
        new UserPreferences(context).setAppInfo(info);

        AppInfo read = new UserPreferences(context).getAppInfo();
        assertEquals("N", read.getUklad());
        assertEquals(Integer.valueOf(3), read.getFirstView());
        assertTrue(read.isMenuOn());
        assertEquals(false, read.isSearchOn());
        assertEquals("#112233", read.getPrimaryColor());
        assertEquals("/files/icons/i_arrow_left.svg", read.getSvg().get("i_arrow_left"));
        assertEquals("/files/images/c1.png", read.getCarouselItems().get(0).getImage());
        assertEquals(12, read.getModules().get(0).getType());
        assertEquals("#000000", read.getLeftMenuColors().getBackgroundColor());
        // nothing stored for the other colours: white background, black text
        assertEquals("#ffffff", read.getOtherColors().getBackgroundColor());
    }

    @Test
    public void languagesRoundTripThroughStorage() {
        UserPreferences preferences = new UserPreferences(context);
        preferences.setLanguages(Arrays.asList(new AppLang("pl", "Polski"), new AppLang("en", "English")));
        // The current language is stored apart from the list, so it need not be the same object as
        // a list entry.
        preferences.setCurrentLang(new AppLang("pl", "Polski"));

        UserPreferences read = new UserPreferences(context);
        assertEquals(2, read.getLanguages().size());
        assertEquals("English", read.getLanguages().get(1).getName());
        assertEquals("pl", read.getCurrentLang().getCode());
        // getLanguage() gives the current language's code while one is set.
        assertEquals("pl", read.getLanguage());

        // cleared: the device's language again
        read.setCurrentLang(null);
        // A fresh instance shows the cleared value was stored, not only dropped from read.
        assertNull(new UserPreferences(context).getCurrentLang());
        assertEquals(Locale.getDefault().getLanguage(), new UserPreferences(context).getLanguage());
    }
}
