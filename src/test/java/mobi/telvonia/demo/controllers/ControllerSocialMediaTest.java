/*
 * Checks how the social media screen arranges its tiles for each layout code the server sends. The
 * open helper sets the server's "uklad" value, starts the activity, opens the module and waits
 * until the tile container has a height, so the positions it reads come from a finished layout.
 * Layout A puts the plan and news tiles side by side on one row, and layout B stacks them in one
 * column.
 */
package mobi.telvonia.demo.controllers;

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
public class ControllerSocialMediaTest {

    /** Opens the social media tiles under the layout code and waits until they are laid out. */
    private static View open(String layout) {
        MainActivity activity = TestApp.start(server ->
                server.data().getAsJsonObject("app").addProperty("uklad", layout));
        openModule(activity, ModuleScreens.SOCIAL_MEDIA);
        // A height of zero means the views have not been measured yet, and every getTop or getLeft
        // below would read 0.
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
