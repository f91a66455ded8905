/*
 * Runs the app end to end for each of four home-screen tiles: Splash's start button, the home
 * screen, the photo picker, the editor's share button, and finally ShareActivity. follow() stands
 * in for Android between screens. It reads the intent the previous activity started and builds the
 * named class with that intent, so each step depends on the one before having called
 * startActivity. AsyncTasks are forced inline and four photos in one album are installed once,
 * before the loop. AppState.filePath is the static the share step fills and the test then reads.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.Splash;
import unnamed.AppState;
import unnamed.TestMedia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JourneyTest {

    /** Starts the activity that from started last, as Android would. */
    static Activity follow(Activity from) throws Exception {
        // Runs the main-looper tasks already due, so a startActivity posted by the last click has
        // happened before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Needs an explicit intent. If nothing was started, or the intent has no component, this
        // line throws NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to the new activity so its extras, such as the picked uris, reach
        // the next screen. setup() then takes it through create, start, resume and visible.
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return next;
    }

    @Test
    public void eachTileLeadsFromSplashToASavedPictureOnTheShareScreen() throws Exception {
        // Makes AsyncTask work run on the calling thread, so loading done in the background has
        // finished when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestMedia.install(4, 1);
        // Each pass starts again from a new Splash, so no tile relies on screens left over from
        // the previous pass.
        for (int tile : new int[]{R.id.fun_scrapbook, R.id.inst_squr, R.id.txt_fun, R.id.love_collage}) {
            Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
            splash.findViewById(R.id.start).performClick();
            Activity home = follow(splash);
            home.findViewById(tile).performClick();
            Activity picker = follow(home);
            PickerTest.pick(picker, 0, 0, 1, 2, 3);
            picker.findViewById(R.id.btOK).performClick();
            Activity editor = follow(picker);
            AppState.filePath = null;
            editor.findViewById(R.id.top_share).performClick();
            Activity share = follow(editor);
            assertTrue(share instanceof ShareActivity);
            assertTrue(new File(AppState.filePath).length() > 0);
            assertNotNull(((ImageView) share.findViewById(R.id.ivshareimage)).getDrawable());
        }
    }
}
