/*
 * Drives the QR scanner end to end: each test opens the scanner module, feeds a drawn QR frame
 * into the open camera's preview callback and checks where the app goes. Stamp codes add a stamp
 * on the server and open the coupon or coupon list they grant, or show the server's refusal. Item,
 * category and bare-number codes open catalogue screens, and malformed codes raise a toast. Two
 * tests hold one code before the camera across two frames to show that one code leads to one
 * action.
 */
package mobi.telvonia.demo.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.runUntil;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.qrScanner.CameraSourcePreview;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class ScannerControllerTest {

    private static String text(Controller controller, int id) {
        return ((TextView) controller.getView().findViewById(id)).getText().toString();
    }

    /** Opens the scanner from the home screen, with the camera permission granted. */
    private static ScannerController openScanner(MainActivity activity) {
        // Granting the permission before the module opens keeps the scanner from asking for it;
        // the permission test further down leaves this step out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openModule(activity, ModuleScreens.SCANNER);
        // isAttached makes sure the controller's view is in place, because showCode reads views
        // out of it.
        runUntil(() -> top(activity) instanceof ScannerController && top(activity).isAttached());
        return (ScannerController) top(activity);
    }

    /**
     * Holds a printed QR code of the text before the camera: the window gives the preview its
     * surface (as Android does once the view is shown), and the open camera's next preview frame,
     * an NV21 frame of its preview size, is the code drawn black on white in the middle. Returns
     * the camera's next frame, the same code still held there.
     */
    private static Runnable showCode(ScannerController scanner, String code) throws WriterException {
        SurfaceView surface = (SurfaceView) ((CameraSourcePreview) scanner.getView().findViewById(R.id.preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that registers or removes others during
        // surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // Reads the scanner's private cameraSource field, and then its camera field, by
        // reflection; renaming either one breaks this at run time, not at compile time.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "cameraSource"), "camera");
        assertNotNull("the camera is open", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is three quarters of the shorter preview edge, which leaves a white
        // margin around it; for a 640 by 480 preview that is 480 * 3 / 4 = 360 pixels.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of the size,
        // so the buffer is width * height * 3 / 2 bytes: 460800 for 640 by 480.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the whole picture white, and chroma 128 is neutral, so the frame carries
        // no colour.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Centres the code: with 640 by 480 and a side of 360, left is 140 and top is 60.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Each dark module of the matrix becomes a black luma byte at row top + y and
                // column left + x; the chroma plane is left as it is.
                if (qr.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        // Delivers the first frame now; the returned Runnable replays the same buffer, which is
        // the same code still held before the lens.
        shadowOf(camera).invokePreviewCallback(frame);
        return () -> shadowOf(camera).invokePreviewCallback(frame);
    }

    /** A stamp fills the campaign's card at once: it needs only one. */
    private static void oneStampCard(ApiServer server, int campaignId) {
        // Sets the stamp count to 1 on every campaign whose camp_id matches; a campaign without
        // camp_id would throw here.
        for (JsonElement campaign : server.data().getAsJsonArray("campaigns")) {
            JsonObject card = campaign.getAsJsonObject();
            if (card.get("camp_id").getAsInt() == campaignId) card.addProperty("stamps", 1);
        }
    }

    /** The stamps the server has recorded on card 1 for the app's user. */
    private static int collectedOnCard1() {
        // Takes the first user entry in stampCards, so the count is only meaningful while one user
        // has stamps recorded; the card is keyed by the string "1".
        JsonObject cards = ApiServer.get().data().getAsJsonObject("stampCards");
        return cards.entrySet().iterator().next().getValue().getAsJsonObject()
                .getAsJsonObject("1").get("collected").getAsInt();
    }

    /** The session's coupon cache and EventBus's default bus are statics that outlive a test's app. */
    @Before
    public void forgetEarlierApps() {
        // Without these resets, a coupon cached by an earlier test or the subscribers left on an
        // earlier app's bus would carry over into this one.
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getCachedCoupons().clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void aStampCodeAddsTheStampAndOpensTheOneCouponItGrants() throws Exception {
        // Card 1 needs just one stamp here, so this single scan fills it and the server grants its
        // coupon.
        MainActivity activity = TestApp.start(server -> oneStampCard(server, 1));
        showCode(openScanner(activity), "stamp_MUZEUM-1");

        runUntil(() -> top(activity) instanceof CouponDetailsController
                && text(top(activity), R.id.coupon_text_title).length() > 0);
        assertEquals("Free entry for your stamps", text(top(activity), R.id.coupon_text_title));
        assertEquals("Dodano pieczątkę", ShadowToast.getTextOfLatestToast());
        // CollectedDialog is a framework fragment, so it is looked up through getFragmentManager.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("CollectedDialog"));
        assertEquals(1, collectedOnCard1());
    }

    @Test
    public void aStampCodeHeldBeforeTheCameraAddsOneStampAndStepsBackOnce() throws Exception {
        MainActivity activity = TestApp.start();
        ScannerController scanner = openScanner(activity);
        // the server holds the first frame's stamp while the camera hands on the next frame
        synchronized (ApiServer.get()) {
            Runnable nextFrame = showCode(scanner, "stamp_MUZEUM-1");
            // A vibration marks that the scanner has accepted the first frame's code, so the
            // second frame arrives only after that point.
            runUntil(() -> shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds() > 0);
            nextFrame.run();
            // Half a second of wall-clock time gives a duplicate scan the chance to act if the
            // scanner did not ignore it.
            long end = System.currentTimeMillis() + 500;
            runUntil(() -> System.currentTimeMillis() > end);
        }

        // the card needs more stamps: no coupon, back to the home screen
        runUntil(() -> activity.getRouter().getBackstackSize() <= 1 || activity.isFinishing());
        // Another second lets a duplicate back step happen before the checks; it would show up as
        // a finishing activity or a smaller backstack.
        long end = System.currentTimeMillis() + 1000;
        runUntil(() -> System.currentTimeMillis() > end);
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.getRouter().getBackstackSize());
        assertEquals(1, collectedOnCard1());
    }

    @Test
    public void aRefusedStampCodeShowsTheServersMessageAndTheScannerGoesOn() throws Exception {
        MainActivity activity = TestApp.start();
        ScannerController scanner = openScanner(activity);
        showCode(scanner, "stamp_NOSUCH-9");
        runUntil(() -> "Nie ma takiej karty".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof ScannerController);
        showCode(scanner, "items_103");
        runUntil(() -> top(activity) instanceof ItemController && text(top(activity), R.id.title).length() > 0);
    }

    @Test
    public void aStampCodeGrantingSeveralCouponsOpensTheCouponList() throws Exception {
        // Campaign 2 needs one stamp here and its card grants two coupons, so the app opens the
        // list instead of a single coupon.
        MainActivity activity = TestApp.start(server -> oneStampCard(server, 2));
        showCode(openScanner(activity), "stamp_KAWA-2");

        runUntil(() -> top(activity) instanceof CategoriesController
                && ((RecyclerView) top(activity).getView().findViewById(R.id.listView)).getAdapter() != null
                && ((RecyclerView) top(activity).getView().findViewById(R.id.listView)).getAdapter().getItemCount() == 5);
        // the three coupons for everybody and the card's two
        assertEquals("Dodano pieczątkę", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("CollectedDialog"));
    }

    @Test
    public void anItemsCodeOpensTheExhibit() throws Exception {
        MainActivity activity = TestApp.start();
        showCode(openScanner(activity), "items_101");

        runUntil(() -> top(activity) instanceof ItemController && text(top(activity), R.id.title).length() > 0);
        assertEquals("The Amber Casket", text(top(activity), R.id.title));
    }

    @Test
    public void aBareNumberOpensTheExhibitOnceThoughHeldBeforeTheCamera() throws Exception {
        MainActivity activity = TestApp.start();
        ScannerController scanner = openScanner(activity);
        // the screen change takes its frames, as on a device, while the camera hands on the next one
        ShadowChoreographer.setPaused(true);
        Runnable nextFrame = showCode(scanner, "102");
        TestApp.idleUntil(() -> top(activity) instanceof ItemController);
        nextFrame.run();
        long end = System.currentTimeMillis() + 500;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);

        runUntil(() -> text(top(activity), R.id.title).length() > 0);
        assertEquals("Lady with a Lantern", text(top(activity), R.id.title));
        // A backstack of three (home, scanner and one item screen) shows the held code opened the
        // item only once; a second push would make it four.
        assertEquals(3, activity.getRouter().getBackstackSize());
    }

    @Test
    public void aCategoryCodeOpensTheCatalogueCategory() throws Exception {
        MainActivity activity = TestApp.start();
        showCode(openScanner(activity), "category_1");

        // the category "Paintings": a subcategory and an exhibit
        runUntil(() -> top(activity) instanceof NestedController && text(top(activity), R.id.count).equals("2"));
        RecyclerView rows = top(activity).getView().findViewById(R.id.listView);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position 1 must be bound before either row is read.
        runUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Portraits", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Lady with a Lantern", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void anInvalidCodeShowsAToastAndTheScannerGoesOn() throws Exception {
        MainActivity activity = TestApp.start();
        ScannerController scanner = openScanner(activity);
        showCode(scanner, "items_casket");

        runUntil(() -> "Nieprawidłowy kod QR".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof ScannerController);
        // a number past the ids' range is refused the same way
        int toasts = ShadowToast.shownToastCount();
        showCode(scanner, "items_9999999999");
        runUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Nieprawidłowy kod QR", ShadowToast.getTextOfLatestToast());
        showCode(scanner, "items_103");
        runUntil(() -> top(activity) instanceof ItemController && text(top(activity), R.id.title).length() > 0);
        assertEquals("Portrait of a Merchant", text(top(activity), R.id.title));
    }

    @Test
    public void withoutTheCameraPermissionTheScannerAsksForItAndStartsOnceGranted() throws Exception {
        MainActivity activity = TestApp.start();
        openModule(activity, ModuleScreens.SCANNER);
        runUntil(() -> top(activity) instanceof ScannerController && top(activity).isAttached());
        ScannerController scanner = (ScannerController) top(activity);
        // Conductor asks through its fragment: Android's permission screen, started for a result
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        // the person allows them all
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, which matches the grant
        // above.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
        // The same scanner instance must now have opened its camera; showCode asserts that it did.
        showCode(scanner, "items_103");
        runUntil(() -> top(activity) instanceof ItemController && text(top(activity), R.id.title).length() > 0);
        assertEquals("Portrait of a Merchant", text(top(activity), R.id.title));
    }

    @Test
    public void offlineASnackbarOffersARetry() {
        MainActivity activity = TestApp.start();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openScanner(activity);
        runUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        assertEquals("No internet connection", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // still offline: the retry brings a fresh snackbar
        TextView first = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        runUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && activity.findViewById(com.google.android.material.R.id.snackbar_text) != first);
    }
}
