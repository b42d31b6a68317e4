/*
 * Tests the report form end to end. Each test opens the reports module and fills its fields, adds
 * photos by answering the camera and gallery intents through ShadowActivity, and picks a map point
 * by touch. After sending, it reads what ApiServer stored under "submissions". Helpers make
 * single-colour PNG bytes, write them where the form reads them, and decode the uploaded base64
 * images to check their format and size. A @Before step clears FileProvider's static cache of
 * roots so each test resolves URIs against its own data directory. Validation and server failures
 * are checked through the snackbar, the toasts and the sending dialog.
 */
package mobi.telvonia.demo.controllers.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReportsTest {

    /**
     * Must be the same authority the app's FileProvider uses, since the camera test builds its
     * expected URI with it.
     */
    private static final String AUTHORITY = "mobi.telvonia.thevoiceofhistory.voiceofhistoryfileprovider";

    /** Opens the report module and waits for its categories. */
    private static View openReports(MainActivity activity) {
        // Three entries in the categories spinner show that the categories have loaded; the form
        // is returned only after that.
        openModule(activity, ModuleScreens.REPORTS);
        TestApp.idleUntil(() -> top(activity) instanceof ReportsFragment && top(activity).getView() != null);
        Spinner categories = top(activity).getView().findViewById(R.id.reports_categories);
        TestApp.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        return top(activity).getView();
    }

    /**
     * Only the name and phone vary between tests; the other fields and the consent box are always
     * set the same way, so each call leaves the form fully filled.
     */
    private static void fill(View form, String name, String phone) {
        ((EditText) form.findViewById(R.id.name_edittext)).setText(name);
        ((EditText) form.findViewById(R.id.lastname_edittext)).setText("Kowalska");
        ((EditText) form.findViewById(R.id.email_edittext)).setText("anna@example.org");
        ((EditText) form.findViewById(R.id.phone_number_edittext)).setText(phone);
        ((EditText) form.findViewById(R.id.description_edittext)).setText("Dziura w jezdni");
        ((CheckBox) form.findViewById(R.id.reports_consent_checkbox)).setChecked(true);
    }

    private static byte[] picture(int color) throws Exception {
        return picture(color, 40, 30);
    }

    /**
     * The bitmap is erased to one colour and compressed to PNG, which is lossless and ignores the
     * quality value; two calls with different colours yield different bytes.
     */
    private static byte[] picture(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Taps "take a photo" and answers as a camera app: the picture goes to the provider's file
     * (the cache's temp.jpg, which the output URI names).
     */
    private static Uri takePhoto(MainActivity activity, View form, byte[] picture) throws Exception {
        // The form reads the photo back when the result arrives, so the bytes are written to
        // temp.jpg before receiveResult. The result carries no data intent, because the picture is
        // expected at the EXTRA_OUTPUT location.
        form.findViewById(R.id.reports_take_photo_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(activity.getCacheDir(), "temp.jpg").toPath(), picture);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        return output;
    }

    /**
     * FileProvider keeps each authority's roots for the life of the class loader, and every test
     * has a data directory of its own: forget the last test's.
     */
    @Before
    public void forgetTheProvidersRoots() throws Exception {
        // sCache is a private static map in FileProvider; clearing it makes the next getUriForFile
        // rebuild the roots from this test's directories instead of reusing a previous test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static JsonArray submissions() {
        // Returns the server's live array, so each size() call reflects submissions stored since
        // the last check.
        return ApiServer.get().data().getAsJsonArray("submissions");
    }

    /** The width and height of an uploaded image. */
    private static Point size(JsonObject report, int image) {
        // inJustDecodeBounds makes BitmapFactory fill only outWidth and outHeight without decoding
        // pixels, so a 2000 by 1500 image is measured without allocating it.
        byte[] data = Base64.getDecoder().decode(report.getAsJsonArray("images").get(image).getAsJsonObject().get("data").getAsString());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        return new Point(bounds.outWidth, bounds.outHeight);
    }

    @Test
    public void aReportWithTwoPhotosReachesTheServerWithBoth() throws Exception {
        MainActivity activity = TestApp.start();
        // The camera permission is granted before the tap so the form starts the capture intent
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View form = openReports(activity);
        RecyclerView photos = form.findViewById(R.id.reports_recyclerview);

        // a high-resolution camera's photo
        takePhoto(activity, form, picture(Color.RED, 4000, 3000));
        TestApp.idleUntil(() -> photos.getAdapter().getItemCount() == 1 && photos.getVisibility() == View.VISIBLE);

        // one from the gallery
        form.findViewById(R.id.reports_choose_photo_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), picture(Color.BLUE));
        // The gallery answer is a chooser result whose data is a file URI of picked.png in the
        // cache.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestApp.idleUntil(() -> photos.getAdapter().getItemCount() == 2);

        // the report's point: a tap on the map
        ScrollMapView map = form.findViewById(R.id.reports_mapview);
        GoogleMap[] googleMap = new GoogleMap[1];
        map.getMapAsync(m -> googleMap[0] = m);
        TestApp.idleUntil(() -> googleMap[0] != null);
        // The expected point is taken from the map's projection at a quarter of its width and
        // height before the tap, so it can be compared with the sent coordinates to 1e-9.
        Point at = new Point(map.getWidth() / 4, map.getHeight() / 4);
        LatLng point = googleMap[0].getProjection().fromScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same pixel make a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));

        fill(form, "Anna", "600700800");
        ((Spinner) form.findViewById(R.id.reports_categories)).setSelection(1);
        form.findViewById(R.id.send_button).performClick();

        // The wait needs both images in the stored report, not only the report itself.
        TestApp.idleUntil(() -> submissions().size() == 1
                && submissions().get(0).getAsJsonObject().getAsJsonArray("images").size() == 2);
        JsonObject report = submissions().get(0).getAsJsonObject();
        assertEquals(2, report.get("id_type").getAsInt());
        assertEquals("Anna", report.get("name").getAsString());
        // The phone text "600700800" arrives on the server as a number.
        assertEquals(600700800L, report.get("phone").getAsLong());
        assertEquals(point.latitude, report.get("lat").getAsDouble(), 1e-9);
        assertEquals(point.longitude, report.get("lng").getAsDouble(), 1e-9);
        byte[] first = Base64.getDecoder().decode(report.getAsJsonArray("images").get(0).getAsJsonObject().get("data").getAsString());
        byte[] second = Base64.getDecoder().decode(report.getAsJsonArray("images").get(1).getAsJsonObject().get("data").getAsString());
        // two JPEGs, one per photo
        assertTrue(first[0] == (byte) 0xFF && first[1] == (byte) 0xD8);
        assertTrue(second[0] == (byte) 0xFF && second[1] == (byte) 0xD8);
        assertFalse(Arrays.equals(first, second));
        // the camera's photo was kept, and sent, at half its size
        assertEquals(Set.of(new Point(2000, 1500), new Point(40, 30)), Set.of(size(report, 0), size(report, 1)));

        TestApp.idleUntil(() -> "Zdjęcie wysłane.".equals(ShadowToast.getTextOfLatestToast()));
        // the form is empty again, photo strip included
        assertEquals("", ((EditText) form.findViewById(R.id.name_edittext)).getText().toString());
        assertEquals(0, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, photos.getVisibility());
    }

    @Test
    public void anInvalidFieldIsRefusedAndAServerErrorClosesTheDialog() {
        MainActivity activity = TestApp.start();
        View form = openReports(activity);

        // the form itself refuses a phone number that is not a number
        fill(form, "Anna", "600-700 ab");
        form.findViewById(R.id.send_button).performClick();
        TestApp.idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Podaj poprawny numer telefonu",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(form.findViewById(R.id.phone_number_edittext).hasFocus());

        // a blank name passes the form; the server refuses it, and the message shows
        fill(form, " ", "600700800");
        form.findViewById(R.id.send_button).performClick();
        TestApp.idleUntil(() -> "Brak pola: name".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, submissions().size());

        // a server failing with an error of its own (its store of reports is gone) closes the
        // sending dialog too
        ApiServer.get().data().remove("submissions");
        fill(form, "Anna", "600700800");
        form.findViewById(R.id.send_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCameraPhotoGoesThroughTheFileProvider() throws Exception {
        MainActivity activity = TestApp.start();
        View form = openReports(activity);

        // without the camera permission the tap asks for it
        form.findViewById(R.id.reports_take_photo_button).performClick();
        // Without the permission, the tap must not start the capture intent and must request
        // CAMERA instead.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Uri output = takePhoto(activity, form, picture(Color.GREEN));
        // The camera gets a content URI from this app's provider, not a file URI.
        assertEquals("content", output.getScheme());
        assertEquals(AUTHORITY, output.getAuthority());
        // the URI names the provider's file, the one the form reads back
        assertEquals(FileProvider.getUriForFile(activity, AUTHORITY, new File(activity.getCacheDir(), "temp.jpg")), output);
        RecyclerView photos = form.findViewById(R.id.reports_recyclerview);
        TestApp.idleUntil(() -> photos.getAdapter().getItemCount() == 1 && photos.getChildCount() == 1);

        // its remove button takes it out of the strip
        photos.getChildAt(0).findViewById(R.id.reports_cell_close_button).performClick();
        TestApp.idleUntil(() -> photos.getAdapter().getItemCount() == 0 && photos.getVisibility() == View.GONE);
    }
}
