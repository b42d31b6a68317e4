/*
 * Checks that the subpage module shows the page its module value names: its title, its
 * description, and a two-item media pager with a tab for each item. It also checks that the text
 * size menu item enlarges the title. The test waits twice, first for the controller to be on top
 * and then for the title to be filled, because the title may still be empty when the controller is
 * pushed.
 */
package mobi.telvonia.demo.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ControllerSubpageTest {

    @Test
    public void theSubpageOfTheModuleShowsItsPageAndFollowsTheTextSize() {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.SUBPAGE);
        TestApp.idleUntil(() -> top(activity) instanceof ControllerSubpage);
        TextView title = top(activity).getView().findViewById(R.id.title);
        TestApp.idleUntil(() -> title.getText().length() > 0);
        // the module's value names page 1
        assertEquals("About the museum", title.getText().toString());
        TextView description = top(activity).getView().findViewById(R.id.description);
        assertTrue(description.getText().toString().startsWith("The museum has been open since 1926."));
        // its picture and the main picture, with tabs to switch
        CustomViewPager media = top(activity).getView().findViewById(R.id.custom_viewpager);
        assertEquals(2, media.getAdapter().getCount());
        assertEquals(2, ((TabLayout) top(activity).getView().findViewById(R.id.tab_layout)).getTabCount());

        // The size is taken before the click, which goes through the activity's options menu as a
        // toolbar tap would; the same title view must then report a larger size.
        float size = title.getTextSize();
        shadowOf(activity).clickMenuItem(R.id.text_size);
        assertTrue(title.getTextSize() > size);
    }
}
