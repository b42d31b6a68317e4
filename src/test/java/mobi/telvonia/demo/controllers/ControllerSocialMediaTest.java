package mobi.telvonia.demo.controllers;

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
public class ControllerSocialMediaTest {

    private static Controller top(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    /** Opens the social media tiles under the layout code and waits until they are laid out. */
    private static View open(String layout) {
        MainActivity activity = TestApp.start(server ->
                server.data().getAsJsonObject("app").addProperty("uklad", layout));
        for (SchemaItem item : activity.getModuleItems()) {
            if (item.getType() == ModuleScreens.SOCIAL_MEDIA) activity.openModule(item);
        }
        TestApp.idleUntil(() -> top(activity) instanceof ControllerSocialMedia && top(activity).isAttached()
                && top(activity).getView().findViewById(R.id.socialView).getHeight() > 0);
        return top(activity).getView();
    }

    @Test
    public void layoutAPutsTwoTilesInARowAndLayoutBOneTileARow() {
        View a = open("A");
        assertEquals(a.findViewById(R.id.planView).getTop(), a.findViewById(R.id.newsView).getTop());
        assertTrue(a.findViewById(R.id.planView).getLeft() < a.findViewById(R.id.newsView).getLeft());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_item_5_text).getVisibility());

        View b = open("B");
        assertEquals(b.findViewById(R.id.planView).getLeft(), b.findViewById(R.id.newsView).getLeft());
        assertTrue(b.findViewById(R.id.planView).getTop() < b.findViewById(R.id.newsView).getTop());
    }
}
