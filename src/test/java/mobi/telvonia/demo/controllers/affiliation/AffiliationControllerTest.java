/*
 * Checks the affiliation code screen in its three outcomes. An empty field shows a toast. A known
 * code shows its coupon and then reveals the code with an EAN-13 barcode. An unknown code shows
 * the server's message and leaves the send button in place. Every test goes through send, which
 * opens the module from the home screen, types the code and taps the button, then returns the
 * screen's view for the checks.
 */
package mobi.telvonia.demo.controllers.affiliation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static mobi.telvonia.demo.TestApp.top;
import static mobi.telvonia.demo.TestApp.openModule;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import java.time.Duration;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.controllers.search.SearchTest;
import mobi.telvonia.thevoiceofhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AffiliationControllerTest {

    /** Opens the affiliation screen, types the code and taps the button. */
    private static View send(MainActivity activity, String code) {
        openModule(activity, ModuleScreens.AFFILIATION);
        TestApp.idleUntil(() -> top(activity) instanceof AffiliationController);
        View screen = top(activity).getView();
        ((EditText) screen.findViewById(R.id.edit_input)).setText(code);
        screen.findViewById(R.id.input_btn).performClick();
        return screen;
    }

    @Test
    public void anEmptyFieldShowsItsToast() {
        send(TestApp.start(), "");
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Uzupełnij pole!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownCodeShowsItsCouponThenTheCodeAndItsBarcode() {
        MainActivity activity = TestApp.start();
        View screen = send(activity, "MUZEUM2026");
        TextView title = screen.findViewById(R.id.coupon_text_title);
        // The coupon fields are filled in after the server answers, so the title is polled until
        // it is non-empty.
        TestApp.idleUntil(() -> title.getText().length() > 0);
        assertEquals("Family ticket", title.getText().toString());
        assertEquals("15 %", ((TextView) screen.findViewById(R.id.coupon_text_discount_text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.input_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scroll_view_f).getVisibility());

        // the discover button fades out into the code and its EAN-13 barcode
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView code = screen.findViewById(R.id.coupon_discover_ean_text);
        TestApp.idleUntil(() -> code.getText().length() > 0);
        assertEquals("5901234123457", code.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.coupon_text_discover).getVisibility());
        // The barcode must be a bitmap set on the ImageView; any other kind of drawable would fail
        // the cast.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.coupon_discover_ean)).getDrawable()).getBitmap());

        activity.onBackPressed();
        // Back returns to the home screen, a backstack of one, where SearchTest's toolbar and menu
        // checks apply.
        TestApp.idleUntil(() -> activity.getRouter().getBackstackSize() == 1);
        SearchTest.assertToolbarAndMenuBack(activity);
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() {
        View screen = send(TestApp.start(), "NOSUCHCODE");
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown code.", ShadowToast.getTextOfLatestToast());
        // A visible button after the refusal, against GONE after a known code, shows the screen
        // kept its input state.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_btn).getVisibility());
    }
}
