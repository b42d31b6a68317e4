package mobi.telvonia.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import mobi.telvonia.demo.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person (README): mvn -q test -Dtest=LaunchMain -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the server stand-in, launches MainActivity, prints the view tree and writes target/launch.png.
 * Settings: -Dstart.layout=CODE (the home layout: A, A-less, B, M, N, O, P, Q, R), -Dstart.module=TYPE
 * (opens the module of that type, see ModuleScreens).
 * Not run by a plain mvn test: its name has no Test suffix.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LaunchMain {

    @Test
    public void launch() throws Exception {
        String layout = System.getProperty("start.layout");
        MainActivity activity = TestApp.start(server -> {
            if (layout != null) server.data().getAsJsonObject("app").addProperty("uklad", layout);
        });
        String module = System.getProperty("start.module");
        if (module != null) TestApp.openModule(activity, Integer.parseInt(module));
        // images come in on their own threads: give them time, with the main looper's clock running
        // so that animations end
        long end = System.currentTimeMillis() + 3000;
        TestApp.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        endViewAnimations(root);
        File png = new File("target/launch.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    /**
     * The screenshot is drawn outside Android's frame clock, where view animations (the lists'
     * fade-ins) stay at their first frame: show the views as the animations leave them.
     */
    static void endViewAnimations(View v) {
        if (v.getAnimation() != null) v.clearAnimation();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) endViewAnimations(g.getChildAt(i));
        }
    }

    static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
