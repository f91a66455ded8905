package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {
    String savedPath;
    Uri savedUri;

    @Test
    public void savedJpegComesBackWithItsSizeAndTheCallbackGetsPathAndUri() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ImageSaver.saveImage(RuntimeEnvironment.getApplication(), bitmap, SaveLocation.PICTURESAPPDIR,
                Bitmap.CompressFormat.JPEG, new ImageSaveCallback() {
                    public void onSaved(String name, Uri uri) {
                        savedPath = name;
                        savedUri = uri;
                    }

                    public void onError(Exception error) {
                        fail(error.toString());
                    }
                });
        assertNotNull(savedUri);
        File file = new File(savedPath);
        assertTrue(file.getParentFile().getName().equals(ImageSaver.APP_FOLDER));
        Bitmap back = BitmapFactory.decodeFile(savedPath);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
        assertEquals(0x33, (back.getPixel(20, 15) >> 16) & 0xFF, 8);
    }
}
