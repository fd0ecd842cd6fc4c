/*
 * Runs the app under Robolectric on a fixed 411x891dp xxhdpi screen, starting from the launcher
 * intent or from the activity named by the launch.activity system property through AppStart.start.
 * It idles the main looper in real time until the screen settles or 30 seconds pass. It then
 * prints the visible view tree and draws the window's decor view into a bitmap saved as
 * target/screens/launch.png. NATIVE graphics mode makes that draw go through Robolectric's real
 * graphics stack.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.charu.photo_frame_collage_maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start: the app from its launcher (or -Dlaunch.activity), its view tree and a PNG of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        // A null or empty property means the launcher's intent; AppStart follows up to five
        // started activities, so this is the last one reached.
        Activity activity = AppStart.start(System.getProperty("launch.activity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Idled in real time (the stand-in answers meanwhile) until the screen settles, 30 s at most.
        for (long end = System.currentTimeMillis() + 30_000; !settled(activity) && System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Each pass advances the looper by 100 ms, and the sleep lets real background threads
            // run. When 30 s pass the loop just ends without failing, so the dump may show a
            // screen that has not settled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("launch: reached " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Printing starts at depth 1, so even the decor view is indented by two spaces.
        print(root, 1);
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix. A zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; mkdirs creates target/screens
        // when it is missing.
        File png = new File("target/screens/launch.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launch: screen written to " + png.getAbsolutePath());
    }

    /** Home settles once its list holds its rows; another screen, after the first idle. */
    private static boolean settled(Activity activity) {
        // On home before data arrives, categories_view exists but no category_title does, so this
        // is false and the loop keeps idling.
        return activity.findViewById(R.id.categories_view) == null || activity.findViewById(R.id.category_title) != null;
    }

    /**
     * Prints one line per visible view: simple class name, resource entry name and quoted text for
     * any TextView, which includes buttons and edit fields.
     */
    private static void print(View view, int depth) {
        // Returning here also skips every child of an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has View.NO_ID (-1), so it gets no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Two spaces per depth level indent each line under its parent.
        System.out.println("launch: " + "  ".repeat(depth) + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
