/*
 * Robolectric tests of the stamp-card feature: the campaign list (StampsListController), a card's
 * stamp grid (StampsController), the scan dialog where a typed code or a nearby beacon adds a
 * stamp, and the full-card dialog that leads to coupons. Helpers navigate by clicking rows and use
 * runUntil to poll until the router's top controller, its views or a dialog reach the awaited
 * state. cells renders a card's grid as a short string so that a card's progress can be compared
 * in one assertion. The @Before method resets statics that outlive each app, and several tests
 * change the shared ApiServer data mid-test so the server refuses, drops or brings back campaigns.
 */
package mobi.telvonia.demo.controllers.stamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.runUntil;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.app.Application;
import android.app.DialogFragment;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.gson.JsonObject;

import java.util.Collections;

import app.api.ApiClient;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.stamps.details.StampsController;
import mobi.telvonia.demo.controllers.stamps.list.StampsListController;
import mobi.telvonia.demo.controllers.stamps.list.transition.StampTransitionChangeHandler;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.MonitoringStatus;
import org.altbeacon.beacon.service.ScanJob;
import org.altbeacon.beacon.service.ScanJobScheduler;
import org.altbeacon.beacon.simulator.StaticBeaconSimulator;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class StampsTest {

    /**
     * Passed to AltBeacon's ScanJob as the immediate scan job's id, with the next number as the
     * periodic job's id; runScheduledScan finds the pending job by this id.
     */
    private static final int IMMEDIATE_SCAN_JOB = 208352939;

    private static RouterTransaction topTransaction(MainActivity activity) {
        // The last entry of the router's back stack is the transaction now shown, so a test can
        // inspect how it was pushed.
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1);
    }

    private static RecyclerView openCampaigns(MainActivity activity) {
        openModule(activity, ModuleScreens.STAMPS);
        // Waits for an adapter and at least one laid-out child, so callers can scroll to rows and
        // read them at once.
        runUntil(() -> top(activity) instanceof StampsListController && list(activity).getAdapter() != null
                && list(activity).getChildCount() > 0);
        return list(activity);
    }

    private static RecyclerView list(MainActivity activity) {
        // The coupon list uses the same listView id, so this helper also reads
        // CategoriesController's list.
        return top(activity).getView().findViewById(R.id.listView);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, because a row off screen has no view holder, then waits for the row to be
        // bound.
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the stamp card of the list's row and waits until its stamps are shown. */
    private static View openCard(MainActivity activity, int position) {
        // The row's campaign_container receives the click that opens the card.
        row(openCampaigns(activity), position).findViewById(R.id.campaign_container).performClick();
        runUntil(() -> top(activity) instanceof StampsController);
        View card = top(activity).getView();
        // The grid is only filled once the card's data arrives, so an empty grid still means
        // loading.
        runUntil(() -> ((ViewGroup) card.findViewById(R.id.stamps_grid)).getChildCount() > 0);
        return card;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** "C" for a collected stamp, else the cell's label (the stamp's number), "*" marking the next one. */
    private static String cells(View card) {
        ViewGroup grid = card.findViewById(R.id.stamps_grid);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            // Hidden cells are skipped, so the string shows only the card's own stamps; a
            // three-stamp card reads "C C C" when full.
            if (cell.getVisibility() != View.VISIBLE) continue;
            // The cell's first child is the collected mark and its second child is the number
            // label. A clickable cell is the next stamp to collect, so a fresh five-stamp card
            // reads "1* 2 3 4 5" and after one stamp "C 2* 3 4 5".
            boolean collected = cell.getChildAt(0).getVisibility() == View.VISIBLE;
            cells.append(collected ? "C" : ((TextView) cell.getChildAt(1)).getText() + (cell.isClickable() ? "*" : "")).append(' ');
        }
        // trim drops the single trailing space left by the last append.
        return cells.toString().trim();
    }

    private static DialogFragment dialog(MainActivity activity, String tag) {
        // Dialogs are framework DialogFragments found by tag on the activity's fragment manager;
        // the result is null when none is shown.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Taps "add a stamp" and waits for the scan dialog. */
    private static DialogFragment openScan(MainActivity activity, View card) {
        runUntil(() -> card.findViewById(R.id.coupon_text_discover).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.coupon_text_discover).performClick();
        // Waits for the Dialog as well as the fragment, because getDialog is null until the
        // fragment has built it.
        runUntil(() -> dialog(activity, "DialogScan") != null && dialog(activity, "DialogScan").getDialog() != null);
        return dialog(activity, "DialogScan");
    }

    /** Types a stamp code into the scan dialog and waits for the server's answer to show. */
    private static void addCode(MainActivity activity, View card, String code) {
        // Keeps the grid and the current snackbar view from before submitting, so the wait below
        // can tell a fresh answer from an old one.
        String before = cells(card);
        View barBefore = snackbar(activity);
        View scan = openScan(activity, card).getDialog().getWindow().getDecorView();
        ((EditText) scan.findViewById(R.id.scan_dialog_code)).setText(code);
        scan.findViewById(R.id.scan_dialog_confirm).performClick();
        // Since && binds tighter than ||, the wait ends once the scan dialog is gone and either
        // the grid changed or a snackbar appeared that is not the earlier one.
        runUntil(() -> dialog(activity, "DialogScan") == null
                && (!cells(card).equals(before) || snackbar(activity) != null && snackbar(activity) != barBefore));
    }

    private static TextView snackbar(MainActivity activity) {
        // The material library's snackbar text id; the result is null while no snackbar is shown.
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    private static JsonObject card(String campaignId) {
        JsonObject cards = ApiServer.get().data().getAsJsonObject("stampCards");
        // Takes the first entry of stampCards whatever its key and reads the given campaign under
        // it, so it relies on the seed holding a single entry there.
        return cards.entrySet().iterator().next().getValue().getAsJsonObject().getAsJsonObject(campaignId);
    }

    /** Taps the full card dialog's "get your coupons". */
    private static void getCoupons(MainActivity activity) {
        runUntil(() -> dialog(activity, "CollectedDialog") != null && dialog(activity, "CollectedDialog").getDialog() != null);
        // The "get your coupons" button is found on the Dialog's own window, not in the activity's
        // views.
        dialog(activity, "CollectedDialog").getDialog().findViewById(R.id.stamp_dialog_coupons).performClick();
    }

    /**
     * AltBeacon keeps its manager and scheduler in statics, the session keeps the coupons used
     * lately, and the screens listen on EventBus's default bus: all outlive a test's app here, so
     * each test starts them anew.
     */
    @Before
    public void forgetEarlierApps() {
        // Empties the session's list of recent coupons, which would otherwise carry over from an
        // earlier test.
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getCachedCoupons().clear();
        // With defaultInstance null, EventBus.getDefault builds a fresh bus, so subscribers from
        // earlier tests' screens no longer receive events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Nulling these AltBeacon singletons makes the library create new ones bound to this
        // test's application.
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ScanJobScheduler.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MonitoringStatus.class, "sInstance", null);
        // Removes any simulator that beaconNearby left from an earlier test.
        BeaconManager.setBeaconSimulator(null);
    }

    /**
     * A phone with Bluetooth LE beside the campaign's beacon, which here is AltBeacon's own
     * simulator (it reports simulated beacons in a debuggable app only). The distance model that
     * AltBeacon fetches is looked up on the server stand-in instead of the library's web address.
     */
    private static void beaconNearby(String uuid, String major, String minor) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package-manager shadow is told the device has Bluetooth LE, which the
        // beacon scanning needs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // the simulator's check leaves only that flag on the app's info, after which the package
        // manager can't read the job ids from the manifest: give them as the library allows
        ScanJob.setOverrideImmediateScanJobId(IMMEDIATE_SCAN_JOB);
        ScanJob.setOverridePeriodicScanJobId(IMMEDIATE_SCAN_JOB + 1);
        BeaconManager.setDistanceModelUpdateUrl(ApiServer.get().url("/files/beacon-distance-model.json"));
        StaticBeaconSimulator simulator = new StaticBeaconSimulator();
        // One beacon with the given identifiers, its signal one dB under its calibrated transmit
        // power, so it reads as close by.
        simulator.setBeacons(Collections.singletonList(new Beacon.Builder()
                .setId1(uuid).setId2(major).setId3(minor).setRssi(-60).setTxPower(-59).build()));
        BeaconManager.setBeaconSimulator(simulator);
    }

    /** Runs the scan job AltBeacon scheduled, as Android's JobScheduler would. */
    private static void runScheduledScan() {
        // Robolectric's JobScheduler only records the job, so the test waits for AltBeacon to
        // schedule it and then starts ScanJob as a service. The JobParameters are built from that
        // job's id and extras.
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        runUntil(() -> scheduler.getPendingJob(IMMEDIATE_SCAN_JOB) != null);
        JobInfo job = scheduler.getPendingJob(IMMEDIATE_SCAN_JOB);
        Robolectric.setupService(ScanJob.class).onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(),
                null, null, 0, false, false, false, null, null, null));
    }

    @Test
    public void theStampCardsAreListedAndOpen() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCampaigns(activity);
        // The seed has three campaigns, and the town walk is at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View walk = row(list, 2);
        assertEquals("Town walk", text(walk, R.id.campaign_text_title));
        assertEquals("Valid until 2027-09-30", text(walk, R.id.campaign_text_expired));

        walk.findViewById(R.id.campaign_container).performClick();
        runUntil(() -> top(activity) instanceof StampsController);
        // The card must be pushed with StampTransitionChangeHandler, the list's shared-element
        // transition.
        assertTrue(topTransaction(activity).pushChangeHandler() instanceof StampTransitionChangeHandler);
        runUntil(() -> text(top(activity).getView(), R.id.stamps_text).length() > 0);
        assertEquals("A stamp at each of the walk's five points.", text(top(activity).getView(), R.id.stamps_text));
        // the enter transition, postponed until the banner is there, goes on once it is
        ImageView banner = top(activity).getView().findViewById(R.id.stamps_banner);
        runUntil(() -> banner.getDrawable() != null);
        // Reads the activity's private transition state; a false mIsEnterPostponed means the
        // postponed enter transition was started.
        Object transitions = ReflectionHelpers.getField(activity, "mActivityTransitionState");
        assertFalse(ReflectionHelpers.<Boolean>getField(transitions, "mIsEnterPostponed"));
    }

    /** The app killed while in the card list and started again from its saved state, the server changed meanwhile. */
    private static MainActivity restart(MainActivity app, Runnable serverChange) {
        // serverChange runs between the death and the restore, so the restored app meets the
        // changed server.
        MainActivity restarted = TestApp.restoreAfterProcessDeath(app, serverChange).get();
        runUntil(() -> top(restarted) instanceof StampsListController && list(restarted).getAdapter() != null);
        return restarted;
    }

    @Test
    public void theSavedCardListComesBackAfterARestart() {
        // The server starts without campaigns, so the first list is saved while still empty.
        MainActivity app = TestApp.start(server -> server.data().remove("campaigns"));
        openModule(app, ModuleScreens.STAMPS);
        runUntil(() -> top(app) instanceof StampsListController);

        // saved before any card came: the restarted list loads them, from the server back up
        MainActivity loaded = restart(app, () -> ApiServer.get().reset());
        assertEquals(3, list(loaded).getAdapter().getItemCount());

        // saved with its cards: they come back from the saved state
        MainActivity restarted = restart(loaded, () -> ApiServer.get().data().remove("campaigns"));
        assertEquals("Town walk", text(row(list(restarted), 2), R.id.campaign_text_title));
    }

    @Test
    public void aCardTheServerRefusesStaysLoading() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCampaigns(activity);
        // the town walk ends while its row is shown
        ApiServer.get().data().getAsJsonArray("campaigns").remove(2);
        row(list, 2).findViewById(R.id.campaign_container).performClick();
        runUntil(() -> top(activity) instanceof StampsController && top(activity).getView() != null);

        // Takes OkHttp's dispatcher from Retrofit's call factory; zero running calls means the
        // card request has finished. Idling the main looper then runs its callback.
        Dispatcher requests = ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
        runUntil(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the refused answer the grid has no cells, so the card stays in its loading state.
        assertEquals(0, ((ViewGroup) top(activity).getView().findViewById(R.id.stamps_grid)).getChildCount());
    }

    @Test
    public void withoutTheServerTheListStopsLoadingAndTellsTheUser() throws Exception {
        MainActivity activity = TestApp.start();
        TestApp.withServerDown(() -> {
            openModule(activity, ModuleScreens.STAMPS);
            runUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            // The progress bar is hidden after the failure, so the list does not keep spinning.
            assertEquals(View.GONE, top(activity).getView().findViewById(R.id.progressBar).getVisibility());
        });
    }

    @Test
    public void aRefusedRefreshLeavesAnEmptyListThatCanBeRefreshedAgain() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openCampaigns(activity);
        // Pulls the refresh listener out of the SwipeRefreshLayout by reflection, which triggers a
        // refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                top(activity).getView().findViewById(R.id.swipeRefreshLayout), "mListener");
        // Moves the campaigns aside under another key so the refresh is refused; the lines below
        // move them back, and a second refresh refills the list with three rows.
        ApiServer.get().data().add("campaignsKept", ApiServer.get().data().remove("campaigns"));
        pull.onRefresh();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Campaign not found", ShadowToast.getTextOfLatestToast());

        ApiServer.get().data().add("campaigns", ApiServer.get().data().remove("campaignsKept"));
        pull.onRefresh();
        runUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theCampaignsBeaconAddsAStampToTheCard() {
        MainActivity activity = TestApp.start();
        View card = openCard(activity, 2);
        // The fresh town-walk card has five stamps with the first as the next one.
        assertEquals("1* 2 3 4 5", cells(card));

        // The beacon uses the UUID from the app's configuration, so the app takes it as the
        // campaign's beacon.
        String uuid = ApiServer.get().data().getAsJsonObject("app").get("beaconUuid").getAsString();
        beaconNearby(uuid, "1", "3");
        // The scan dialog is open when the scheduled scan runs, and the test waits for that dialog
        // to close with a stamp added.
        openScan(activity, card);
        runScheduledScan();

        runUntil(() -> dialog(activity, "DialogScan") == null && cells(card).startsWith("C"));
        assertEquals("C 2* 3 4 5", cells(card));
        // The server's stamp record for campaign "3" has counted one collected stamp.
        assertEquals(1, card("3").get("collected").getAsInt());
    }

    @Test
    public void aWrongCodeIsRefused() {
        MainActivity activity = TestApp.start();
        View card = openCard(activity, 2);

        // An unknown code is refused, and the snackbar shows the message checked below.
        addCode(activity, card, "NOT-A-STAMP");

        assertEquals("Zły kod pieczątki", snackbar(activity).getText().toString());
        // The refusal leaves the grid and the server's count unchanged.
        assertEquals("1* 2 3 4 5", cells(card));
        assertEquals(0, card("3").get("collected").getAsInt());
    }

    @Test
    public void aFullCardWithOneCouponOpensThatCoupon() {
        MainActivity activity = TestApp.start();
        View card = openCard(activity, 0);
        // The first card holds three stamps, so the same code entered three times fills it.
        addCode(activity, card, "MUZEUM-1");
        addCode(activity, card, "MUZEUM-1");
        addCode(activity, card, "MUZEUM-1");
        assertEquals("C C C", cells(card));

        getCoupons(activity);

        runUntil(() -> top(activity) instanceof CouponDetailsController
                && text(top(activity).getView(), R.id.coupon_text_title).length() > 0);
        assertEquals("Free entry for your stamps", text(top(activity).getView(), R.id.coupon_text_title));
    }

    @Test
    public void aFullCardWithTwoCouponsOpensTheCouponList() {
        MainActivity activity = TestApp.start();
        View card = openCard(activity, 1);
        addCode(activity, card, "KAWA-2");
        addCode(activity, card, "KAWA-2");
        // No cell marked with "*" means no stamp is left to collect, so the card is full.
        assertFalse(cells(card).contains("*"));

        getCoupons(activity);

        runUntil(() -> top(activity) instanceof CategoriesController && list(activity).getAdapter() != null);
        RecyclerView coupons = list(activity);
        // the three coupons for everybody and the card's two
        runUntil(() -> coupons.getAdapter().getItemCount() == 5);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 5; i++) titles.append(text(row(coupons, i), R.id.coupon_text_title)).append('|');
        // Joining the titles with "|" means that the check needs the card's two coupons in
        // adjacent rows in this order; the joined string is also the failure message.
        assertTrue(titles.toString(), titles.toString().contains("A cake with your coffee|The café mug|"));
    }
}
