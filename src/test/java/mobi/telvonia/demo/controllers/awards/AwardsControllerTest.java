package mobi.telvonia.demo.controllers.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bluelinelabs.conductor.Controller;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AwardsControllerTest {

    private static Controller top(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    @Test
    public void theScreenShowsItsFieldAndButton() {
        MainActivity activity = TestApp.start();
        for (SchemaItem item : activity.getModuleItems()) {
            if (item.getType() == ModuleScreens.AWARDS) activity.openModule(item);
        }
        TestApp.idleUntil(() -> top(activity) instanceof AwardsController && top(activity).isAttached());
        View screen = top(activity).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_input).getVisibility());
        assertTrue(screen.findViewById(R.id.input_btn).isShown());
    }
}
