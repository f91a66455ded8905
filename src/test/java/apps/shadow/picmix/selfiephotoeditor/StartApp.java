/*
 * Builds and sets up Splash, saves a PNG of its window, clicks start, then builds
 * SelectionActivity from the intent Splash started and saves that too; shot draws the decor view
 * into an ARGB bitmap of its laid-out size.
 */
package apps.shadow.picmix.selfiephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apps.shadow.picmix.selfiephotoeditor.data.SelectionActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from Splash in Robolectric and writes a
 * screenshot of each screen it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shot(splash, "1-splash");
        splash.findViewById(R.id.start).performClick();
        // The intent Splash started on the click is handed to the new activity, so that activity
        // sees the same extras.
        shot(Robolectric.buildActivity(SelectionActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get(), "2-home");
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // This needs a laid-out view: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        // The stream closes even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screens/" + name + ".png");
    }
}
