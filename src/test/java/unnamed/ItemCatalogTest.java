/*
 * Robolectric tests for the catalogues the editor picks items from: backgrounds, colours,
 * stickers, frames, fonts and collage templates. Each test builds a catalogue straight from the
 * application context and checks its counts, names, preview images or loaded bitmaps.
 * TemplateCatalog depends on the static AppState.collageFrameMode flag. Tests that switch the flag
 * on rely on the @After hook to switch it off again for later tests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemCatalogTest {
    Context context = RuntimeEnvironment.getApplication();
    Bitmap loaded;

    @After
    public void resetMode() {
        // The flag is static and outlives a test; without this reset, catalogues built later would
        // still include frame-mode pages.
        AppState.collageFrameMode = false;
    }

    Bitmap load(GalleryItem item) {
        // Cleared first so a bitmap from an earlier load is never returned by mistake.
        loaded = null;
        ((ImageItem) item).loadImage(context, new ImageItem.LoadCallback() {
            public void onBitmapLoaded(Bitmap bitmap) {
                loaded = bitmap;
            }

            public void onBitmapLoadFailed() {
                // A failed load fails the test at once instead of showing up later as a null
                // bitmap.
                fail("no bitmap");
            }
        });
        // The callback must run before loadImage returns. If it runs later, this returns null and
        // the caller's next call on the bitmap throws.
        return loaded;
    }

    @Test
    public void backgroundStickerAndFrameItemsLoadTheirAssets() {
        Bitmap background = load(new BackgroundItemList(context, 2, null).getItem(0));
        // The first background item decodes to a bitmap 16 pixels wide.
        assertEquals(16, background.getWidth());
        assertNotNull(new BackgroundItemList(context, 2, null).getItem(0).getPreviewImage());

        BaseItemProvider hearts = new StickerProviderFactory(context).createProvider(StickerProviderFactory.Category.HEART);
        hearts.setAppContext(context);
        hearts.load();
        // Looking an item up by its own name returns a file-backed item.
        assertTrue(hearts.findByName(hearts.getItemAt(0).getName()) instanceof FileBitmapItem);
        Bitmap sticker = load(hearts.getItemAt(0));
        // The sticker's corner is fully transparent (0) and its pixel at (8,8) is not.
        assertEquals(0, sticker.getPixel(0, 0));
        assertNotEquals(0, sticker.getPixel(8, 8));

        TemplateProvider frames = new TemplateProvider(context, FrameResource.TemplateKind.IMAGE);
        assertEquals("ori", frames.getItem(0).getName());
        FrameResource frame = (FrameResource) frames.getItem(1);
        // Rendered at 2048 x 2048 with a null last argument, the frame's top-left piece appears at
        // the canvas corner and the centre stays transparent.
        Bitmap drawn = FrameRenderer.renderFrame(context, 2048, 2048, frame, null);
        assertEquals(frame.getTopLeft().getPixel(0, 0), drawn.getPixel(0, 0));
        assertEquals(0, drawn.getPixel(1024, 1024));
    }

    @Test
    public void colourItemsHoldColoursNotResourceIds() {
        // Colour items return ARGB colours directly: white comes first in the BgItemList and black
        // comes second in the BackgroundItemList.
        assertEquals(Color.WHITE, ((ColorItem) new BgItemList(context, 1).getItem(0)).getColor());
        assertEquals(Color.BLACK, ((ColorItem) new BackgroundItemList(context, 1, null).getItem(1)).getColor());
    }

    @Test
    public void fontCatalogGivesATypefaceForEveryFont() {
        FontCatalog fonts = new FontCatalog();
        // Exactly 29 fonts, each of which must give a non-null Typeface.
        assertEquals(29, fonts.getCount());
        for (int i = 0; i < fonts.getCount(); i++) {
            assertNotNull(fonts.getFont(i).loadTypeface(context));
        }
    }

    @Test
    public void everyPhotoCountGetsPagesWithThatManyCells() {
        for (int photos = 1; photos <= 9; photos++) {
            TemplateCatalog catalog = new TemplateCatalog(context, photos);
            // Only 2, 4 and 5 photos get more than one template page; every other count from 1 to
            // 9 gets a single page. Every page has exactly one layer per photo and a preview
            // image.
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
        // With the flag off, 4 photos give no page whose preview lies under the extra word folder.
        // With the flag on, 21 of the 22 pages do.
        assertEquals(0, countWordPages(new TemplateCatalog(context, 4)));
        AppState.collageFrameMode = true;
        TemplateCatalog words = new TemplateCatalog(context, 4);
        assertEquals(21, countWordPages(words));
        assertEquals(22, words.getCount());
    }

    @Test
    public void everyPageShowsItsOwnIcon() {
        TemplateCatalog pairs = new TemplateCatalog(context, 2);
        Set<String> names = new HashSet<String>(), icons = new HashSet<String>();
        for (int i = 0; i < pairs.getCount(); i++) {
            // Set.add returns false on a repeat, so each name and each preview path must be
            // unique. The word pages' previews must also differ from every 2-photo preview.
            assertTrue(names.add(pairs.getItem(i).getName()));
            assertTrue(icons.add(pairs.getItem(i).getPreviewPath()));
        }
        AppState.collageFrameMode = true;
        TemplateCatalog words = new TemplateCatalog(context, 4);
        for (int i = 0; i < words.getCount(); i++) {
            assertTrue(icons.add(words.getItem(i).getPreviewPath()));
            assertNotNull(words.getItem(i).getPreviewImage());
        }
    }

    @Test
    public void offsetOutlineScalesEachAxisByItsOwnFactor() {
        ShapeOutline cell = new TemplateCatalog(context, 4).getPageAt(0).getLayers().get(0);
        // With the other arguments equal, raising only the second from 1 to 2 must double every y
        // and leave every x as it was, within 0.01.
        List<PointF> plain = cell.computeOffsetOutline(1, 1, 0, 0, 1);
        List<PointF> tall = cell.computeOffsetOutline(1, 2, 0, 0, 1);
        for (int i = 0; i < plain.size(); i++) {
            assertEquals(plain.get(i).x, tall.get(i).x, 0.01f);
            assertEquals(2 * plain.get(i).y, tall.get(i).y, 0.01f);
        }
    }

    int countWordPages(TemplateCatalog catalog) {
        int words = 0;
        for (int i = 0; i < catalog.getCount(); i++) {
            // Word pages are recognised only by the prefix of their preview path.
            if (catalog.getItem(i).getPreviewPath().startsWith("template/mask/4/extra/")) words++;
        }
        return words;
    }
}
