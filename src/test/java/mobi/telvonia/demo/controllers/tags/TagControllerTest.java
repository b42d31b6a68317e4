/*
 * Robolectric tests of the tag screen, reached from the home screen: each test starts the app, may
 * seed the fake ApiServer's "tagSubscriptions" data under this device's session UUID, opens the
 * screen through open() and checks which chips are checked. The tapping tests wait on
 * subscribedOnServer before calling reopen(). That makes the rebuilt chips read the data the taps
 * wrote, not what was there before. chip() and countChecked() read the chips by their text and
 * checked state only.
 */
package mobi.telvonia.demo.controllers.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.widget.ImageView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.RuntimeEnvironment;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ApiServer;

@RunWith(AppTestRunner.class)
public class TagControllerTest {

    /** Opens the tag screen from the home screen and waits for its chips. */
    private static ChipGroup open(MainActivity activity) {
        openModule(activity, ModuleScreens.TAGS);
        // getView() is null until the controller has created its view, so findViewById on the next
        // line would fail if this waited only for the controller type.
        TestApp.idleUntil(() -> top(activity) instanceof TagController && top(activity).getView() != null);
        ChipGroup chips = top(activity).getView().findViewById(R.id.tag_chip_group);
        // The chips are added after the screen loads its tags, so the group starts empty; four
        // must match the number of tags the test server serves.
        TestApp.idleUntil(() -> chips.getChildCount() == 4);
        return chips;
    }

    /**
     * Matches on the chip's visible text, so a renamed tag on the server makes the test fail here.
     */
    private static Chip chip(ChipGroup chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(name)) return chip;
        }
        // Throwing AssertionError makes a missing chip a plain test failure rather than a
        // NullPointerException later.
        throw new AssertionError("no chip " + name);
    }

    /** Leaves the tag screen and opens it again, so its chips come from the server anew. */
    private static ChipGroup reopen(MainActivity activity) {
        activity.onBackPressed();
        // A backstack of one means only the home screen is left; opening again before the pop
        // finishes could find the old TagController on top and return its stale chips.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        return open(activity);
    }

    @Test
    public void theChipsAreTheCategoriesCheckedWhereTheUserIsSubscribed() {
        MainActivity activity = TestApp.start();
        JsonArray subscribed = new JsonArray();
        // Tag id 2 is the one shown as "Culture", as the assertions below show.
        subscribed.add(2);
        JsonObject subscriptions = new JsonObject();
        // Keyed by the session UUID, the same key subscribedOnServer reads, so the server's data
        // applies to this device only.
        subscriptions.add(SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getUuid(), subscribed);
        // Seeded before open(), since the screen reads the subscriptions when it loads its chips.
        ApiServer.get().data().add("tagSubscriptions", subscriptions);

        ChipGroup chips = open(activity);
        assertTrue(chip(chips, "Culture").isChecked());
        assertFalse(chip(chips, "Food and drink").isChecked());
        assertFalse(chip(chips, "Sport").isChecked());
        // the image is the one of the module of type 12
        ImageView image = top(activity).getView().findViewById(R.id.affiliation_image);
        // The image loads asynchronously, so this is a wait for a drawable rather than an
        // assertion.
        TestApp.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void tappingAChipSubscribes() {
        MainActivity activity = TestApp.start();
        ChipGroup chips = open(activity);
        chip(chips, "Sport").performClick();
        // Checked at once, before the server has answered, so this part is the chip's own toggle.
        assertTrue(chip(chips, "Sport").isChecked());
        TestApp.idleUntil(() -> subscribedOnServer(3));

        ChipGroup again = reopen(activity);
        assertTrue(chip(again, "Sport").isChecked());
        // Exactly one: nothing else was subscribed in this test, so Sport (id 3) is the only tag
        // the server returns as subscribed.
        assertEquals(1, countChecked(again));
    }

    @Test
    public void aSecondTapUnsubscribes() {
        MainActivity activity = TestApp.start();
        ChipGroup chips = open(activity);
        chip(chips, "Sport").performClick();
        TestApp.idleUntil(() -> subscribedOnServer(3));
        // A second click on the same chip toggles it off and should remove id 3 on the server.
        chip(chips, "Sport").performClick();
        assertFalse(chip(chips, "Sport").isChecked());
        TestApp.idleUntil(() -> !subscribedOnServer(3));

        ChipGroup again = reopen(activity);
        assertEquals(0, countChecked(again));
    }

    /** Whether the app has told the server that this device subscribes to the tag. */
    private static boolean subscribedOnServer(int tagId) {
        JsonObject all = ApiServer.get().data().getAsJsonObject("tagSubscriptions");
        String uuid = SessionUtils.getInstance(RuntimeEnvironment.getApplication()).getUuid();
        // all is null before anything was stored, and without has(uuid) getAsJsonArray would give
        // null and contains would throw; contains compares JsonPrimitive values, so the id must be
        // stored as a JSON number.
        return all != null && all.has(uuid) && all.getAsJsonArray(uuid).contains(new JsonPrimitive(tagId));
    }

    private static int countChecked(ChipGroup chips) {
        int checked = 0;
        // Counts every chip in the group, so unchecked chips added later do not change the result.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((Chip) chips.getChildAt(i)).isChecked()) checked++;
        }
        return checked;
    }
}
