/*
 * Checks only that the awards module opens over the home screen with its input field visible and
 * its button shown. isShown also requires every ancestor to be visible, which is stricter than the
 * field's own visibility.
 */
package mobi.telvonia.demo.controllers.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.view.View;


import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AwardsControllerTest {

    @Test
    public void theScreenShowsItsFieldAndButton() {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.AWARDS);
        // isAttached makes sure getView returns the controller's view for the checks below.
        TestApp.idleUntil(() -> top(activity) instanceof AwardsController && top(activity).isAttached());
        View screen = top(activity).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_input).getVisibility());
        assertTrue(screen.findViewById(R.id.input_btn).isShown());
    }
}
