package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemCatalogTest {
    Context context = RuntimeEnvironment.getApplication();
    Bitmap loaded;

    @After
    public void resetMode() {
        AppState.collageFrameMode = false;
    }

    Bitmap load(GalleryItem item) {
        loaded = null;
        ((ImageItem) item).loadImage(context, new ImageItem.LoadCallback() {
            public void onBitmapLoaded(Bitmap bitmap) {
                loaded = bitmap;
            }

            public void onBitmapLoadFailed() {
                fail("no bitmap");
            }
        });
        return loaded;
    }

    @Test
    public void backgroundStickerAndFrameItemsLoadTheirAssets() {
        Bitmap background = load(new BackgroundItemList(context, 2, null).getItem(0));
        assertEquals(16, background.getWidth());
        assertNotNull(new BackgroundItemList(context, 2, null).getItem(0).getPreviewImage());

        BaseItemProvider hearts = new StickerProviderFactory(context).createProvider(StickerProviderFactory.Category.HEART);
        hearts.setAppContext(context);
        hearts.load();
        assertTrue(hearts.findByName(hearts.getItemAt(0).getName()) instanceof FileBitmapItem);
        Bitmap sticker = load(hearts.getItemAt(0));
        assertEquals(0, sticker.getPixel(0, 0));
        assertNotEquals(0, sticker.getPixel(8, 8));

        TemplateProvider frames = new TemplateProvider(context, FrameResource.TemplateKind.IMAGE);
        assertEquals("ori", frames.getItem(0).getName());
        FrameResource frame = (FrameResource) frames.getItem(1);
        Bitmap drawn = FrameRenderer.renderFrame(context, 2048, 2048, frame, null);
        assertEquals(frame.getTopLeft().getPixel(0, 0), drawn.getPixel(0, 0));
        assertEquals(0, drawn.getPixel(1024, 1024));
    }

    @Test
    public void colourItemsHoldColoursNotResourceIds() {
        assertEquals(0xFFFFFFFF, ((ColorItem) new BgItemList(context, 1).getItem(0)).getColor());
        assertEquals(0xFF000000, ((ColorItem) new BackgroundItemList(context, 1, null).getItem(1)).getColor());
    }

    @Test
    public void fontCatalogGivesATypefaceForEveryFont() {
        FontCatalog fonts = new FontCatalog();
        assertEquals(29, fonts.getCount());
        for (int i = 0; i < fonts.getCount(); i++) {
            assertNotNull(fonts.getFont(i).loadTypeface(context));
        }
    }

    @Test
    public void everyPhotoCountGetsPagesWithThatManyCells() {
        for (int photos = 1; photos <= 9; photos++) {
            TemplateCatalog catalog = new TemplateCatalog(context, photos);
            boolean ownSet = photos == 2 || photos == 4 || photos == 5;
            assertEquals(ownSet, catalog.getCount() > 1);
            for (int i = 0; i < catalog.getCount(); i++) {
                assertEquals(photos, catalog.getPageAt(i).getLayers().size());
                assertNotNull(catalog.getItem(i).getPreviewImage());
            }
        }
    }

    @Test
    public void wordPagesComeOnlyInFrameMode() {
        assertEquals(0, countWordPages(new TemplateCatalog(context, 4)));
        AppState.collageFrameMode = true;
        TemplateCatalog words = new TemplateCatalog(context, 4);
        assertEquals(21, countWordPages(words));
        assertEquals(22, words.getCount());
    }

    int countWordPages(TemplateCatalog catalog) {
        int words = 0;
        for (int i = 0; i < catalog.getCount(); i++) {
            if (catalog.getItem(i).getPreviewPath().startsWith("template/mask/4/extra/")) words++;
        }
        return words;
    }
}
