/*
 * Robolectric tests for the museum planner, driven through the real screens. Each test starts the
 * app, adds two exhibits to the planner from their detail screens, and opens the planner list. The
 * tests then check the rows, the distances, the removal paths, and the map that follows the list.
 * The helpers plan and openPlanner wait with TestApp.idleUntil on view state between steps,
 * because screens, Realm writes and the map come up asynchronously. A click made before its target
 * is shown would act on the wrong screen.
 */
package mobi.telvonia.demo.controllers.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.Manifest;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.model.ControllerItem;
import io.realm.Realm;
import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.places.cluster.PlaceRealm;
import mobi.telvonia.demo.controllers.planner.list.PlannerListController;
import mobi.telvonia.demo.controllers.planner.map.PlannerMapController;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PlannerTest {

    /**
     * Casts the found view to TextView, so a wrong id that points at another widget fails with
     * ClassCastException rather than returning text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens an exhibit and adds it to the planner with its planner icon. */
    private static void plan(MainActivity activity, int exhibit, String title) {
        // Pushes the exhibit's detail screen directly onto the activity's stack, rather than
        // reaching it from a list.
        ItemController item = new ItemController();
        item.withItemId(exhibit);
        activity.createDashboardItem(new ControllerItem(item, "ItemController", true, false));
        // Waits until the detail screen is on top and shows the expected title with its planner
        // icon visible, so the click acts on the loaded exhibit and not on a screen still filling
        // in.
        TestApp.idleUntil(() -> top(activity) == item && item.getView() != null
                && title.equals(text(item.getView(), R.id.title)) && item.getView().findViewById(R.id.icon1).getVisibility() == View.VISIBLE);
        // The planner icon stores the exhibit as a planner place; the later tests read these
        // places back from Realm.
        item.getView().findViewById(R.id.icon1).performClick();
    }

    /** Plans the Amber Casket and the Lady with a Lantern, then opens the planner. */
    private static RecyclerView openPlanner(MainActivity activity) {
        // The planning order is the order the tests expect in the list: exhibit 101 at position 0
        // and exhibit 102 at position 1.
        plan(activity, 101, "The Amber Casket");
        plan(activity, 102, "Lady with a Lantern");
        openModule(activity, ModuleScreens.PLANNER);
        TestApp.idleUntil(() -> top(activity) instanceof PlannerListController);
        RecyclerView list = top(activity).getView().findViewById(R.id.listView);
        // Besides the count of 2, the second row must be bound, so callers can read both rows
        // through findViewHolderForAdapterPosition without a null.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    @Test
    public void thePlacesAddedFromExhibitsAreListedWithTheirDistanceAndOpenTheirExhibit() {
        MainActivity activity = TestApp.start();
        // The permission is granted before the fix is simulated and the planner opens, so the
        // planner can read the location when it computes distances.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // about a kilometre south of the Amber Casket (52.2297,21.0122)
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Only the latitude differs from the casket's, by 0.009 degrees; at about 111.2 km per
        // degree that is about 1.0008 km, which the row should show as "1.00 KM".
        here.setLatitude(52.2207);
        here.setLongitude(21.0122);
        here.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);

        RecyclerView list = openPlanner(activity);
        View casket = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The Amber Casket", text(casket, R.id.planner_text_title));
        // The distance text is filled in after the location arrives, so the test polls for it
        // instead of asserting it at once.
        TestApp.idleUntil(() -> "1.00 KM".equals(text(casket, R.id.planner_text_near)));
        assertEquals("Lady with a Lantern", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.planner_text_title));

        casket.performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(text(top(activity).getView(), R.id.title)));
    }

    @Test
    public void theRemoveIconAndASwipeDeleteThePlaces() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openPlanner(activity);
        // Removes the first row, the Amber Casket, with its own remove icon.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planner_remove_button).performClick();
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "Lady with a Lantern".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.planner_text_title)));
        Realm realm = Realm.getDefaultInstance();
        // Checks that the removal reached the database as well as the adapter: one PlaceRealm is
        // left, and it is exhibit 102.
        assertEquals(1, realm.where(PlaceRealm.class).findAll().size());
        assertNotNull(realm.where(PlaceRealm.class).equalTo("id", 102).findFirst());

        // a swipe to the left deletes the other
        View lady = list.findViewHolderForAdapterPosition(0).itemView;
        // Vertical middle of the remaining row, so every touch event stays inside it.
        float y = lady.getTop() + lady.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The drag starts 10 px from the list's right edge. Each of the ten moves, 20 ms apart,
        // shifts left by a tenth of the width; at i = 10 the point is at width - 10 - width = -10,
        // past the left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, list.getWidth() - 10 - i * list.getWidth() / 10f, y, 0));
        }
        // Release at 220 ms, after the last move at 200 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 0, y, 0));
        // Lets the swipe-away animation run on the paused main looper before polling for the
        // adapter change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // The swipe must also delete the place from Realm, not just hide the row.
        assertEquals(0, realm.where(PlaceRealm.class).findAll().size());
        realm.close();
    }

    @Test
    public void backFromARowsExhibitTheListShowsItsRemovalAndItsRemoveIconWorks() {
        MainActivity activity = TestApp.start();
        RecyclerView list = openPlanner(activity);
        // Opens the second row's exhibit, the Lady with a Lantern.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "Lady with a Lantern".equals(text(top(activity).getView(), R.id.title)));
        // Tapping the planner icon again on an exhibit that is already planned takes it out of the
        // planner while the list is off screen.
        top(activity).getView().findViewById(R.id.icon1).performClick();
        activity.onBackPressed();
        // The same RecyclerView instance is reused on return, so its child count shows whether the
        // list dropped the removed row.
        TestApp.idleUntil(() -> top(activity) instanceof PlannerListController && list.getChildCount() == 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planner_remove_button).performClick();
        // Both the adapter and the laid-out children must be empty, so no stale row stays on
        // screen.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
    }

    @Test
    public void nextShowsThePlacesOnAMapWhoseInfoWindowOpensTheExhibit() {
        MainActivity activity = TestApp.start();
        openPlanner(activity);
        top(activity).getView().findViewById(R.id.planner_next_btn).performClick();
        TestApp.idleUntil(() -> top(activity) instanceof PlannerMapController);
        MapView mapView = top(activity).getView().findViewById(R.id.map_view);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // getMapAsync delivers the map in a callback; the AtomicReference lets the polling lambda
        // see it once it arrives.
        mapView.getMapAsync(map::set);
        // Zoom 15 marks the point where the map controller has moved its camera onto the first
        // place.
        TestApp.idleUntil(() -> map.get() != null && map.get().getCameraPosition().zoom == 15f);

        // the camera is on the first place: a tap there (on its side away from the second place)
        // opens its window, a tap on that opens the exhibit
        Point at = map.get().getProjection().toScreenLocation(new LatLng(52.2297, 21.0122));
        // The tap lands 6 px left and 6 px below the marker's anchor pixel, still on its icon.
        tap(mapView, at.x - 6, at.y + 6);
        float density = activity.getResources().getDisplayMetrics().density;
        // Multiplying by the screen density turns 16 dp into pixels, so the tap lands on the open
        // info window above the marker at any density; at density 2 it is 32 px up.
        tap(mapView, at.x, at.y - 16 * density);
        TestApp.idleUntil(() -> top(activity) instanceof ItemController
                && "The Amber Casket".equals(text(top(activity).getView(), R.id.title)));
    }

    /**
     * Down and up at the same point, 50 ms apart, make a click rather than a drag. Idling the main
     * looper afterwards runs the handlers that the events posted.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
