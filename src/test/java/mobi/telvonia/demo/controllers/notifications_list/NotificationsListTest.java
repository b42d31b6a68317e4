/*
 * Robolectric tests of the notifications list: paging on scroll, error and no-connection toasts,
 * retrying a refused page, dropping a reply after the activity is destroyed, and returning from
 * the tag screen. The helpers open the module and read the presenter's items and the screen's
 * RecyclerView, while each test changes the server data through ApiServer or TestApp and waits
 * with idleUntil. A null entry at the end of the items stands for the loading footer. So the tests
 * wait for the last item to be non-null as well as for the size, before they treat a page as
 * arrived.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationItem;
import mobi.telvonia.demo.controllers.tags.TagController;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class NotificationsListTest {

    private static NotificationsListController open(MainActivity activity) {
        openModule(activity, ModuleScreens.NOTIFICATIONS);
        // The cast below is only done once the router's top is the list controller.
        TestApp.idleUntil(() -> top(activity) instanceof NotificationsListController);
        return (NotificationsListController) top(activity);
    }

    private static List<NotificationItem> items(NotificationsListController screen) {
        return screen.getPresenter().getItems();
    }

    private static RecyclerView list(NotificationsListController screen) {
        return screen.getView().findViewById(R.id.notifications_list_recycler_view);
    }

    /** Scrolls the list to its end, as a user's swipe does. */
    private static void scrollDown(NotificationsListController screen) {
        // scrollBy does nothing on a list with no laid-out children, so the first rows are waited
        // for.
        TestApp.idleUntil(() -> list(screen).getChildCount() > 0);
        // 100,000 px is more than any list here, so RecyclerView stops at its end, which is what
        // triggers the next page.
        list(screen).scrollBy(0, 100_000);
    }

    @Test
    public void theListShowsTheFirstPageAndLoadsTheNextOnScroll() {
        NotificationsListController screen = open(TestApp.start());
        TestApp.idleUntil(() -> items(screen).size() == 10);
        TestApp.idleUntil(() -> list(screen).findViewHolderForAdapterPosition(0) != null);
        TextView title = list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_title);
        assertEquals("Notification 1", title.getText().toString());

        scrollDown(screen);
        // A size of 20 could still include the footer, so index 19 must be a real item.
        TestApp.idleUntil(() -> items(screen).size() == 20 && items(screen).get(19) != null);
        assertEquals("Notification 20", items(screen).get(19).getTitle());
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        NotificationsListController screen = open(TestApp.start());
        TestApp.idleUntil(() -> items(screen).size() == 10);
        scrollDown(screen);
        TestApp.idleUntil(() -> items(screen).size() == 20 && items(screen).get(19) != null);
        scrollDown(screen);
        // The third page brings 5 items, ending the list at 25.
        TestApp.idleUntil(() -> items(screen).size() == 25 && items(screen).get(24) != null);

        scrollDown(screen);
        // After the extra scroll, the test waits for layout to settle, then checks that no footer
        // or further item was added.
        TestApp.idleUntil(() -> !list(screen).isLayoutRequested());
        assertEquals(25, items(screen).size());
        assertNotNull("no loading footer after the last page", items(screen).get(24));
        assertEquals(25, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void anErrorReplyShowsTheToast() {
        // With "notifications" removed, the server answers the page request with an error reply.
        MainActivity activity = TestApp.start(server -> server.data().remove("notifications"));
        open(activity);
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.api_teapot_response), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPageCanBeLoadedAgain() {
        NotificationsListController screen = open(TestApp.start());
        TestApp.idleUntil(() -> items(screen).size() == 10);
        // Only later pages are refused: the first 10 rows are already loaded.
        ApiServer.get().data().remove("notifications");
        scrollDown(screen);
        TestApp.idleUntil(() -> !screen.getPresenter().isLoading());
        // An adapter count of 10 means the footer added for the refused page was taken away again.
        assertEquals(10, list(screen).getAdapter().getItemCount());
        assertNotNull("no loading footer left", items(screen).get(9));

        // the server answers again: a new swipe down loads the page
        ApiServer.get().reset();
        // The list is still at its end, where scrollBy would not move, so scrolling up first lets
        // the next scroll down count as a new swipe.
        list(screen).scrollBy(0, -200);
        scrollDown(screen);
        TestApp.idleUntil(() -> items(screen).size() == 20 && items(screen).get(19) != null);
    }

    @Test
    public void withoutTheServerTheUserIsTold() throws Exception {
        MainActivity activity = TestApp.start();
        // The module is opened inside withServerDown so that its first page request finds no
        // server.
        TestApp.withServerDown(() -> {
            NotificationsListController screen = open(activity);
            TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            // The failure must also clear the loading flag, or later scrolls would see a load
            // still running.
            assertFalse(screen.getPresenter().isLoading());
        });
    }

    @Test
    public void aRefusalThatComesAfterTheAppClosedIsDropped() {
        TestApp.server().data().remove("notifications");
        // The activity is built directly with Robolectric instead of TestApp.start, to keep its
        // ActivityController and destroy it below.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleUntil(() -> app.get().getRouter().hasRootController());
        // the page is asked for at once, and its answer waits for the main looper
        openModule(app.get(), ModuleScreens.NOTIFICATIONS);
        // No wait is needed before the cast: right after openModule the list controller is already
        // on top.
        NotificationsListController screen = (NotificationsListController) top(app.get());
        assertTrue(screen.getPresenter().isLoading());

        // The activity goes through pause, stop and destroy while the refusal is still queued.
        app.pause().stop().destroy();
        TestApp.idleUntil(() -> !screen.getPresenter().isLoading());
        // The refusal ended the load but showed no toast for the closed app.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theSubscriptionButtonOpensTheTagScreen() {
        MainActivity activity = TestApp.start();
        NotificationsListController screen = open(activity);
        TestApp.idleUntil(() -> items(screen).size() == 10);
        screen.getView().findViewById(R.id.notification_btn_subscription).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof TagController);

        // back on the list, its rows are there again
        activity.onBackPressed();
        // Back must return the same controller instance, whose view may be re-created, hence the
        // null check.
        TestApp.idleUntil(() -> top(activity) == screen && screen.getView() != null);
        TestApp.idleUntil(() -> list(screen).getChildCount() > 0);
        // The first page is shown again on return: still 10 rows.
        assertEquals(10, list(screen).getAdapter().getItemCount());
    }
}
