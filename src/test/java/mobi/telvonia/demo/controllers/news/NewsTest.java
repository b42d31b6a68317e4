/*
 * Robolectric UI tests of the news module, driven through a started MainActivity and the
 * controller on top of its router. The first test checks the list's second row, then taps it and
 * checks the detail controller's title, description and media pager. The second test uses the
 * restart helper to kill the app while the news list is shown and restore it, changing the server
 * data in between. It shows the list is fetched again when it was saved empty, and restored from
 * saved state when it was saved with its rows.
 */
package mobi.telvonia.demo.controllers.news;

import static org.junit.Assert.assertEquals;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.list.NewsListController;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class NewsTest {

    @Test
    public void theListShowsTheNewsAndARowOpensItsDetails() {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.NEWS);
        TestApp.idleUntil(() -> top(activity) instanceof NewsListController);
        RecyclerView list = (RecyclerView) top(activity).getView();
        // The item count alone is not enough, because findViewHolderForAdapterPosition gives null
        // until the row has been laid out.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Museum night", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals("The museum is open until midnight.", ((TextView) row.findViewById(R.id.news_lead)).getText().toString());

        // The tap goes to the row's R.id.container view, which the test relies on to carry the
        // click that opens the details.
        row.findViewById(R.id.container).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof NewsDetailController);
        TextView description = top(activity).getView().findViewById(R.id.description);
        // The description fills in after the detail screen is on top, so an empty text is waited
        // out before the compare; trim drops surrounding whitespace.
        TestApp.idleUntil(() -> description.getText().length() > 0);
        assertEquals("Free entry from 6 pm to midnight.", description.getText().toString().trim());
        assertEquals("Museum night", ((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString());
        CustomViewPager media = top(activity).getView().findViewById(R.id.custom_viewpager);
        assertEquals(1, media.getAdapter().getCount());
    }

    /** The app killed while in the news list and started again from its saved state, the server changed meanwhile. */
    private static MainActivity restart(MainActivity app, Runnable serverChange) {
        // The serverChange runnable is handed to TestApp to change the server while the app is
        // down; get() gives the new activity, whose router must show the list again before the
        // caller uses it.
        MainActivity restarted = TestApp.restoreAfterProcessDeath(app, serverChange).get();
        TestApp.idleUntil(() -> top(restarted) instanceof NewsListController);
        return restarted;
    }

    @Test
    public void theSavedListComesBackAfterARestart() {
        // Starting without the "news" data means the first saved state holds an empty list.
        MainActivity app = TestApp.start(server -> server.data().remove("news"));
        openModule(app, ModuleScreens.NEWS);
        TestApp.idleUntil(() -> top(app) instanceof NewsListController);

        // saved before any news came: the restarted list loads them, from the server back up
        MainActivity loaded = restart(app, () -> ApiServer.get().reset());
        // Three rows can only come from the server here, since the saved state had none.
        TestApp.idleUntil(() -> ((RecyclerView) top(loaded).getView()).getAdapter().getItemCount() == 3);

        // saved with its news: they come back from the saved state
        RecyclerView list = (RecyclerView) top(restart(loaded, () -> ApiServer.get().data().remove("news"))).getView();
        // The second restart removed the news from the server again, so this row can only have
        // come back from the saved state.
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Museum night", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.news_title)).getText().toString());
    }
}
