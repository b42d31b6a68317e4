/*
 * Exercises the coupon list and coupon details screens against the test server. It covers the
 * two-column list, the details and the EAN code revealed after use, pull-to-refresh, a used coupon
 * the session keeps first, rotation, and restoring after process death. The helpers open the
 * module, scroll a row into view, tap a row's container and use a coupon through the UsedDialog,
 * each waiting for the screen state that follows. Server data is changed mid-test through
 * ApiServer.get() to show what a refresh picks up.
 */
package mobi.telvonia.demo.controllers.category_coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static mobi.telvonia.demo.TestApp.openModule;
import static mobi.telvonia.demo.TestApp.runUntil;
import static mobi.telvonia.demo.TestApp.top;

import android.app.DialogFragment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.category_coupons.list.transition.CouponTransitionHandler;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class CouponsTest {

    /**
     * The last backstack entry is the screen on top; its push change handler is the one the router
     * used to bring it in.
     */
    private static RouterTransaction topTransaction(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1);
    }

    /** Opens the coupon list and waits for its rows. */
    private static RecyclerView openCoupons(MainActivity activity) {
        openModule(activity, ModuleScreens.COUPONS);
        // Requiring children means at least one row is laid out, not only that the adapter is set.
        runUntil(() -> top(activity) instanceof CategoriesController && list(activity).getAdapter() != null
                && list(activity).getChildCount() > 0);
        return list(activity);
    }

    private static RecyclerView list(MainActivity activity) {
        return top(activity).getView().findViewById(R.id.listView);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets a far position bound; findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row and waits for its coupon's screen. */
    private static View openCoupon(MainActivity activity, View row) {
        row.findViewById(R.id.coupon_container).performClick();
        runUntil(() -> top(activity) instanceof CouponDetailsController);
        return top(activity).getView();
    }

    /** Uses the shown coupon through the order dialog and waits for the revealed code. */
    private static void useCoupon(MainActivity activity, View details) {
        runUntil(() -> details.findViewById(R.id.coupon_text_discover).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.coupon_text_discover).performClick();
        runUntil(() -> activity.getFragmentManager().findFragmentByTag("UsedDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("UsedDialog");
        // The order button lives in the dialog's own window, so it is looked up there rather than
        // in the screen's view.
        dialog.getDialog().findViewById(R.id.used_dialog_order).performClick();
        runUntil(() -> details.findViewById(R.id.coupon_discover_ean).getVisibility() == View.VISIBLE);
    }

    /**
     * What the layout does at the end of a pull (its spinner's view animation, which Robolectric
     * doesn't finish here): calls the screen's refresh listener.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // setRefreshing(true) puts the layout into the state a real pull leaves it in, so a later
        // isRefreshing check can see the refresh end; the private mListener field is read by
        // reflection, so a rename breaks this only at run time.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * The coupons used lately are kept by the session, and the screens listen on EventBus's default
     * bus; both are statics, which outlive a test's app here.
     */
    @Before
    public void forgetEarlierApps() {
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getCachedCoupons().clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void theCouponListShowsTheCouponsInTwoColumns() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCoupons(activity);

        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // the seed's three coupons for everybody; the campaign coupons are not granted yet
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Reduced museum ticket", text(first, R.id.coupon_text_title));
        assertEquals("20 %", text(first, R.id.coupon_text_discount_text));
        assertEquals("Valid until 2027-06-30", text(first, R.id.coupon_text_expired));
        // a discount of 0 shows its type only
        assertEquals("Free", text(row(list, 1), R.id.coupon_text_discount_text));
        // A fixed amount shows the currency after the number, where row 0 shows a percent sign.
        assertEquals("15 zł", text(row(list, 2), R.id.coupon_text_discount_text));
    }

    @Test
    public void aCouponShowsItsDetailsAndRevealsItsCodeWhenUsed() {
        MainActivity activity = TestApp.start();
        View details = openCoupon(activity, row(openCoupons(activity), 0));
        assertTrue(topTransaction(activity).pushChangeHandler() instanceof CouponTransitionHandler);
        // The description is polled because the details fill in after the push; the other fields
        // are read once it is there.
        runUntil(() -> text(details, R.id.coupon_text_description).length() > 0);
        assertEquals("Reduced museum ticket", text(details, R.id.coupon_text_title));
        assertEquals("Valid until 2027-06-30", text(details, R.id.coupon_text_expired));
        assertEquals("A discount on the entry ticket to the Town Museum.", text(details, R.id.coupon_text_description));
        assertEquals("20 %", text(details, R.id.coupon_text_discount_text));

        useCoupon(activity, details);

        assertEquals("5901234123457", text(details, R.id.coupon_discover_ean_text));
        assertEquals(View.GONE, details.findViewById(R.id.coupon_text_discover).getVisibility());
        BitmapDrawable barcode = (BitmapDrawable) ((ImageView) details.findViewById(R.id.coupon_discover_ean)).getDrawable();
        assertEquals(800, barcode.getBitmap().getWidth());
        assertEquals(120, barcode.getBitmap().getHeight());
        // usedCoupons holds one array per user; the first user's first entry must be 1, the id of
        // the coupon opened from row 0.
        JsonArray used = ApiServer.get().data().getAsJsonObject("usedCoupons").entrySet().iterator().next().getValue().getAsJsonArray();
        assertEquals(1, used.get(0).getAsInt());
    }

    @Test
    public void backFromACouponAPullToRefreshShowsANewCoupon() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCoupons(activity);
        openCoupon(activity, row(list, 0));
        activity.onBackPressed();
        runUntil(() -> top(activity) instanceof CategoriesController);
        // The new coupon copies the first coupon and changes only its id and title, so every other
        // field it needs is present; deepCopy leaves the original entry as it was.
        JsonObject added = ApiServer.get().data().getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id_coupon", 4);
        added.addProperty("title", "Concert ticket");
        ApiServer.get().data().getAsJsonArray("coupons").add(added);

        pullToRefresh(top(activity).getView().findViewById(R.id.swipeRefreshLayout));
        // Four children means the list grew by the added coupon, which comes last at position 3.
        runUntil(() -> list.getChildCount() == 4);
        assertEquals("Concert ticket", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.coupon_text_title));
    }

    @Test
    public void aUsedCouponIsListedFirstAndBlinksUntilAPullToRefresh() {
        MainActivity activity = TestApp.start();
        // Using row 2's coupon and going back twice returns to the home screen, so reopening the
        // module builds a fresh list.
        useCoupon(activity, openCoupon(activity, row(openCoupons(activity), 2)));
        activity.onBackPressed();
        activity.onBackPressed();
        runUntil(() -> activity.getRouter().getBackstackSize() == 1);

        RecyclerView list = openCoupons(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Old town guidebook", text(first, R.id.coupon_text_title));
        // the blink starts at 0.4 alpha (Robolectric runs no endless animator, so it stays there)
        runUntil(() -> row(list, 1).findViewById(R.id.coupon_container).getAlpha() == 1f);
        assertEquals(0.4f, first.findViewById(R.id.coupon_container).getAlpha(), 0.01f);

        // the refresh forgets the used coupon, which the server no longer lists
        pullToRefresh(top(activity).getView().findViewById(R.id.swipeRefreshLayout));
        // The adapter is fetched again and null-checked on each poll rather than kept from before
        // the refresh.
        runUntil(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 2);
        assertEquals("Reduced museum ticket", text(row(list(activity), 0), R.id.coupon_text_title));
    }

    @Test
    public void aTurnedScreenShowsTheCouponAgain() {
        MainActivity activity = TestApp.start();
        View details = openCoupon(activity, row(openCoupons(activity), 0));
        runUntil(() -> text(details, R.id.coupon_text_title).length() > 0);

        // recreate rebuilds the activity and the controllers' views, so the old details view must
        // not be the one read, and the title has to come back in the new one.
        activity.recreate();
        runUntil(() -> top(activity).getView() != null && top(activity).getView() != details
                && text(top(activity).getView(), R.id.coupon_text_title).length() > 0);
        assertEquals("Reduced museum ticket", text(top(activity).getView(), R.id.coupon_text_title));
        assertEquals("A discount on the entry ticket to the Town Museum.", text(top(activity).getView(), R.id.coupon_text_description));
    }

    @Test
    public void aServerErrorEndsTheLoadingAndTheEmptyListComesBackAfterTheProcessEnds() {
        // With the coupons array removed from the server data, the coupon load fails.
        MainActivity activity = TestApp.start(server -> server.data().remove("coupons"));
        openModule(activity, ModuleScreens.COUPONS);
        // A GONE progress bar marks that the failed load has ended.
        runUntil(() -> top(activity) instanceof CategoriesController && top(activity).getView() != null
                && top(activity).getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        SwipeRefreshLayout refresh = top(activity).getView().findViewById(R.id.swipeRefreshLayout);
        // A refresh after the error must also stop the spinner.
        pullToRefresh(refresh);
        runUntil(() -> !refresh.isRefreshing());

        MainActivity restored = TestApp.restoreAfterProcessDeath(activity).get();
        runUntil(() -> top(restored) instanceof CategoriesController && top(restored).getView() != null);
        // no coupons: the empty view stands in for the list
        assertEquals(View.GONE, list(restored).getVisibility());
    }

    @Test
    public void afterTheProcessEndsTheCouponAndTheListComeBackAsTheyWere() {
        MainActivity activity = TestApp.start(server -> {
            // Twelve copies with ids 4 to 15 make fifteen coupons, enough for row 12 to lie below
            // the first screen.
            for (int id = 4; id < 16; id++) {
                JsonObject added = server.data().getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
                added.addProperty("id_coupon", id);
                server.data().getAsJsonArray("coupons").add(added);
            }
        });
        RecyclerView list = openCoupons(activity);
        View row = row(list, 12);
        // The first visible positions are read while the list is scrolled to row 12, before the
        // details are pushed over it.
        int[] shown = ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null);
        View details = openCoupon(activity, row);
        runUntil(() -> text(details, R.id.coupon_text_title).length() > 0);

        MainActivity restored = TestApp.restoreAfterProcessDeath(activity).get();
        runUntil(() -> top(restored) instanceof CouponDetailsController
                && text(top(restored).getView(), R.id.coupon_text_title).length() > 0);
        assertEquals("Reduced museum ticket", text(top(restored).getView(), R.id.coupon_text_title));
        restored.onBackPressed();
        runUntil(() -> top(restored) instanceof CategoriesController && list(restored).getChildCount() > 0);
        assertEquals(15, list(restored).getAdapter().getItemCount());
        int[] first = ((StaggeredGridLayoutManager) list(restored).getLayoutManager()).findFirstVisibleItemPositions(null);
        // A first visible position above 0 proves the list had been scrolled, so the equality
        // shows the scroll was restored and not reset to the top.
        assertTrue(shown[0] > 0);
        assertEquals(shown[0], first[0]);
    }
}
