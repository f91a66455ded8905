/*
 * Checks ShareActivity. It must show AppState.previewBitmap, send the saved picture's content uri
 * to an installed messaging app, show a toast when the target app is missing, and go back to
 * SelectionActivity while finishing. The picture is first written through ImageSaver. Its callback
 * puts the file path in AppState.filePath and the uri in saved, and the test reads both straight
 * away. So the share screen is built only after that callback is expected to have run.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.AppState;
import unnamed.ImageSaveCallback;
import unnamed.ImageSaver;
import unnamed.SaveLocation;
import unnamed.TestMedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * Filled by the save callback. Compared with the EXTRA_STREAM the share intent carries.
     */
    Uri saved;

    @Test
    public void showsTheSavedPictureSharesItWithInstalledAppsAndGoesHome() throws Exception {
        TestMedia.install(2, 1);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ImageSaver.saveImage(RuntimeEnvironment.getApplication(), picture, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG,
                new ImageSaveCallback() {
                    public void onSaved(String path, Uri uri) {
                        AppState.filePath = path;
                        saved = uri;
                    }

                    public void onError(Exception e) {
                        fail(e.toString());
                    }
                });
        AppState.previewBitmap = picture;
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // assertSame requires the very bitmap object from AppState.previewBitmap, not a bitmap
        // decoded again from the saved file.
        assertSame(picture, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivshareimage)).getDrawable()).getBitmap());

        share.findViewById(R.id.sharewhatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The stream extra must equal the uri the saver reported, not a uri built from the path.
        assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.share_facebook).performClick();
        // With its target app absent, the button starts nothing and shows a toast instead.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.tvhome).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
