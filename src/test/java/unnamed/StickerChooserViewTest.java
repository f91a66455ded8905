package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.GridView;

import apps.shadow.picmix.selfiephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerChooserViewTest {
    GalleryItem chosen;
    Bitmap loaded;

    @Test
    public void aStickerTappedInAnotherSetLoadsThatSticker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerChooserView chooser = new StickerChooserView(activity, null);
        chooser.setOnStickerChooseListener(new StickerChooserView.StickerChooseListener() {
            public void onClose() {
            }

            public void onStickerChosen(GalleryItem sticker) {
                chosen = sticker;
            }
        });
        chooser.findViewById(R.id.img_cute).performClick();
        GridView grid = (GridView) chooser.findViewById(R.id.sticker_gridView);
        assertEquals(20, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals("common_sticker/cute/3.png", ((ImageItem) chosen).getImagePath());
        ((ImageItem) chosen).loadImage(activity, new ImageItem.LoadCallback() {
            public void onBitmapLoaded(Bitmap bitmap) {
                loaded = bitmap;
            }

            public void onBitmapLoadFailed() {
            }
        });
        assertEquals(BitmapDecoder.loadBitmap(activity, "common_sticker/cute/3.png").getPixel(0, 0), loaded.getPixel(0, 0));
    }
}
