/*
 * Robolectric tests of the plans module in both of its modes. With modulPlanow set to file, the
 * screen shows floor plan images chosen with a spinner. In the default mode it shows a map, with a
 * bottom tab per plan module plus an All tab. Map checks read the camera target and render the
 * MapView into a bitmap, comparing the pixel colour at marker places with a background reading.
 * The test that needs pixels therefore runs with native graphics and a fixed screen size. Every
 * asynchronous step is awaited through TestApp.idleUntil.
 */
package mobi.telvonia.demo.controllers.map.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.atomic.AtomicReference;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(AppTestRunner.class)
public class PlansTest {

    /**
     * These are marker places from the server data. In the tests below the camera centres on LADY
     * for the first group, MERCHANT for the second group and CASKET for the treasury tab.
     */
    private static final LatLng LADY = new LatLng(52.2301, 21.0130);
    private static final LatLng MERCHANT = new LatLng(52.2335, 21.0180);
    private static final LatLng CASKET = new LatLng(52.2297, 21.0122);

    /** Opens the plans module (type 3) from the module list and waits for its screen. */
    private static View openPlans(MainActivity activity) {
        openModule(activity, ModuleScreens.PLANS);
        TestApp.idleUntil(() -> top(activity) instanceof PlanController && top(activity).getView() != null);
        return top(activity).getView();
    }

    /** The plan screen's map, once it is ready. */
    private static GoogleMap mapOf(View plans) {
        // getMapAsync hands the map to a callback, so an AtomicReference carries it out of the
        // lambda and the helper waits until it is set.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // The map view may not be in the hierarchy yet, so it is awaited before use.
        TestApp.idleUntil(() -> plans.findViewById(R.id.map_view) != null);
        ((MapView) plans.findViewById(R.id.map_view)).getMapAsync(map::set);
        TestApp.idleUntil(() -> map.get() != null);
        return map.get();
    }

    private static void waitForCamera(GoogleMap map, LatLng target) {
        // Each coordinate must be within 1e-6 degrees rather than exactly equal. In latitude that
        // is about a tenth of a metre.
        TestApp.idleUntil(() -> Math.abs(map.getCameraPosition().target.latitude - target.latitude) < 1e-6
                && Math.abs(map.getCameraPosition().target.longitude - target.longitude) < 1e-6);
    }

    private static void tap(View view, float x, float y) {
        // Both events share one down time, and the up event is stamped 50 ms later, so the pair
        // reads as a quick tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that is already true just lets queued work run, so the tap is handled before
        // the helper returns.
        TestApp.idleUntil(() -> true);
    }

    /** The colour the map shows at a place. */
    private static int colourAt(MapView mapView, GoogleMap map, LatLng place) {
        // An ARGB_8888 bitmap the size of the map view receives what the view draws.
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        // The projection turns the place into view pixels. A place off screen gives coordinates
        // outside the bitmap, and getPixel then throws.
        Point at = map.getProjection().toScreenLocation(place);
        return bitmap.getPixel(at.x, at.y);
    }

    @Test
    public void fileModeShowsTheChosenPlanImage() {
        MainActivity activity = TestApp.start(server -> server.data().getAsJsonObject("app").addProperty("modulPlanow", "file"));
        View plans = openPlans(activity);
        Spinner spinner = plans.findViewById(R.id.plan_spinner);
        ImageView plan = plans.findViewById(R.id.map);
        // In file mode the map container and the tabs are hidden.
        assertEquals(View.GONE, plans.findViewById(R.id.map_container).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.bottom_navigation).getVisibility());
        TestApp.idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        assertEquals("Ground floor", spinner.getAdapter().getItem(0).toString());
        assertEquals("First floor", spinner.getAdapter().getItem(1).toString());

        // the ground floor's plan is wide, the first floor's tall
        TestApp.idleUntil(() -> plan.getDrawable() != null && plan.getDrawable().getIntrinsicWidth() > plan.getDrawable().getIntrinsicHeight());
        assertEquals(View.VISIBLE, plan.getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.map_progress).getVisibility());
        // Choosing the second floor swaps the image. The switch from wide to tall tells the two
        // plans apart without comparing pixels.
        spinner.setSelection(1);
        TestApp.idleUntil(() -> plan.getDrawable() != null && plan.getDrawable().getIntrinsicWidth() < plan.getDrawable().getIntrinsicHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void mapModeHasOneTabPerPlanModuleAndShowsTheChosenTabsMarkers() {
        MainActivity activity = TestApp.start();
        View plans = openPlans(activity);
        BottomNavigationView tabs = plans.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // There are four tabs: three plan modules followed by All.
        assertEquals(4, tabs.getMenu().size());
        assertEquals("Galleries", tabs.getMenu().getItem(0).getTitle().toString());
        assertEquals("Treasury", tabs.getMenu().getItem(1).getTitle().toString());
        assertEquals("Sculpture garden", tabs.getMenu().getItem(2).getTitle().toString());
        assertEquals("All", tabs.getMenu().getItem(3).getTitle().toString());
        // The plan image view is hidden in map mode.
        assertEquals(View.GONE, plans.findViewById(R.id.map).getVisibility());

        // the first tab (galleries) has two groups to choose from, the first one shown
        Spinner groups = plans.findViewById(R.id.map_spinner);
        TestApp.idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals("Painting gallery", groups.getAdapter().getItem(0).toString());
        assertEquals("Portrait gallery", groups.getAdapter().getItem(1).toString());
        GoogleMap map = mapOf(plans);
        MapView mapView = plans.findViewById(R.id.map_view);
        waitForCamera(map, LADY);
        // MERCHANT belongs to the second group, so while the first group is shown its pixel is
        // background. LADY's pixel must differ, because a marker is drawn there.
        int background = colourAt(mapView, map, MERCHANT);
        assertNotEquals(background, colourAt(mapView, map, LADY));

        // Choosing the second group moves the camera to MERCHANT. After that the MERCHANT pixel
        // must differ from background and the LADY pixel must match it, so markers of the unchosen
        // group are removed.
        groups.setSelection(1);
        waitForCamera(map, MERCHANT);
        assertNotEquals(background, colourAt(mapView, map, MERCHANT));
        assertEquals(background, colourAt(mapView, map, LADY));

        // the treasury tab: its one group, no group choice
        tabs.findViewById(101).performClick();
        // The tab click moves the camera to CASKET. The group spinner is hidden because this tab
        // has one group, and MERCHANT is back to background.
        waitForCamera(map, CASKET);
        assertEquals(View.GONE, groups.getVisibility());
        assertNotEquals(background, colourAt(mapView, map, CASKET));
        assertEquals(background, colourAt(mapView, map, MERCHANT));
    }

    @Test
    public void aMarkersInfoWindowOpensItsExhibit() {
        MainActivity activity = TestApp.start();
        View plans = openPlans(activity);
        GoogleMap map = mapOf(plans);
        MapView mapView = plans.findViewById(R.id.map_view);
        waitForCamera(map, LADY);

        // LADY is projected to view pixels so the tap lands on its marker.
        Point at = map.getProjection().toScreenLocation(LADY);
        // The first tap selects the marker and opens its info window.
        tap(mapView, at.x, at.y);
        // the info window opens just above the marker
        tap(mapView, at.x, at.y - 16 * mapView.getResources().getDisplayMetrics().density);
        // The second tap hits the info window 16 dp above the marker, converted to pixels with the
        // display density. It must open that exhibit's details.
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "Lady with a Lantern".equals(((TextView) top(activity).getView().findViewById(R.id.title)).getText().toString()));
    }
}
