/*
 * Robolectric tests with native graphics that push small hand-built bitmaps through image filters
 * and check chosen pixels. Most tests go through run, which wraps a filter in a fresh
 * FilterProcessor and returns the processed bitmap; the blur test drives BitmapBlurrer directly.
 * Textures, lookup tables and curves come from app resources, so the expected colours depend on
 * those assets. Colours are compared channel by channel with a small tolerance, since rounding in
 * a filter can shift a channel slightly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import apps.shadow.picmix.selfiephotoeditor.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    Context context = RuntimeEnvironment.getApplication();

    /** A 4 x 2 picture: left half one colour, right half another. */
    static Bitmap picture(int left, int right) {
        Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // Pixels go in row by row with a stride of 4. Columns 0 and 1 get left and columns 2 and 3
        // get right in both rows, so tests read (0,y) for the left colour and (3,y) for the right.
        b.setPixels(new int[]{left, left, right, right, left, left, right, right}, 0, 4, 0, 0, 4, 2);
        return b;
    }

    Bitmap run(ImageFilter filter, Bitmap in) {
        // Each call builds its own processor, so no filter state is shared between runs.
        FilterProcessor processor = new FilterProcessor(context);
        processor.setFilter(filter);
        return processor.apply(in);
    }

    static void assertColor(int expected, int actual) {
        int[] e = {Color.alpha(expected), Color.red(expected), Color.green(expected), Color.blue(expected)};
        int[] a = {Color.alpha(actual), Color.red(actual), Color.green(actual), Color.blue(actual)};
        for (int k = 0; k < 4; k++) {
            // Alpha, red, green and blue may each differ by up to 2, so for an expected 0xC1
            // channel any value from 0xBF to 0xC3 passes. The message shows both colours as
            // channel arrays.
            assertEquals(Arrays.toString(e) + " vs " + Arrays.toString(a), e[k], a[k], 2);
        }
    }

    Bitmap drawable(int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    @Test
    public void colourMatrixInvertsAndLeavesTheInputAlone() {
        Bitmap in = picture(0xFF102030, 0xFFFFFFFF);
        Bitmap out = run(new InvertFilter(), in);
        assertNotSame(in, out);
        // Each channel becomes 0xFF minus itself, so 0x10, 0x20 and 0x30 become 0xEF, 0xDF and
        // 0xCF, while alpha stays 0xFF.
        assertColor(0xFFEFDFCF, out.getPixel(0, 0));
        assertColor(0xFF000000, out.getPixel(3, 1));
        // The input still holds its colour, so the processor wrote its result into another bitmap.
        assertColor(0xFF102030, in.getPixel(0, 0));
    }

    @Test
    public void sharpenOvershootsAtAnEdge() {
        SharpenFilter sharpen = new SharpenFilter();
        sharpen.setSharpness(1);
        Bitmap out = run(sharpen, picture(0xFF404040, 0xFF808080));
        // Pixel 1 is the last dark pixel before the edge: 0x40 drops by the 0x40 step to 0, while
        // pixel 2 rises from 0x80 to 0xC0. Pixel 0, away from the edge, keeps 0x40.
        assertColor(0xFF000000, out.getPixel(1, 0));
        assertColor(0xFFC0C0C0, out.getPixel(2, 0));
        assertColor(0xFF404040, out.getPixel(0, 0));
    }

    @Test
    public void softLightBlendsTheTextureAndAClearMaskChangesNothing() {
        Bitmap in = picture(0xFF808080, 0xFF336699);
        TextureFilter clear = new SoftLightBlendFilter();
        clear.setTexture(drawable(R.drawable.blank));
        // A texture from the blank drawable leaves the right half's colour as it was.
        assertColor(0xFF336699, run(clear, in).getPixel(3, 0));
        TextureFilter orange = new SoftLightBlendFilter();
        orange.setTexture(drawable(R.drawable.bgselector));
        // b^2 + 2ob(1 - b) per channel with the texture's 0xCC8844
        assertColor(0xFFA68462, run(orange, in).getPixel(0, 0));
    }

    @Test
    public void lookupMapsColoursThroughTheTable() {
        LookupFilter lookup = new LookupFilter();
        lookup.setLookupBitmap(drawable(R.drawable.lookup_amatorka));
        Bitmap out = run(lookup, picture(0xFF000000, 0xFFFFFFFF));
        // Black and white come out as the table's own colours rather than staying pure black and
        // white.
        assertColor(0xFF0F0A1A, out.getPixel(0, 0));
        assertColor(0xFFF7EFE6, out.getPixel(3, 0));
    }

    @Test
    public void toneCurveDarkensShadowsButLessInRed() {
        ToneCurveFilter curve = new ToneCurveFilter();
        curve.loadCurve(context.getResources().openRawResource(R.raw.tone_cuver_sample));
        int out = run(curve, picture(0xFF404040, 0xFF404040)).getPixel(0, 0);
        // Grey 0x40 (64) drops to 48 in green and blue, while red ends above 52, so the curve file
        // maps red differently.
        assertEquals(48, Color.green(out));
        assertEquals(48, Color.blue(out));
        assertTrue(Color.red(out) > 52);
    }

    @Test
    public void groupRunsItsFiltersInOrder() {
        ImageFilter group = new FilterGroup(Arrays.asList(new ContrastFilter(2f), new GrayscaleFilter()));
        // contrast first: (0x40, 0xC0, 0x80) -> (0x00, 0xFF, 0x80), then Rec. 709 grey
        assertColor(0xFFC1C1C1, run(group, picture(0xFF40C080, 0)).getPixel(0, 0));
    }

    @Test
    public void blurSpreadsAnEdgeAndKeepsTheSource() {
        Bitmap in = Bitmap.createBitmap(40, 1, Bitmap.Config.ARGB_8888);
        in.eraseColor(Color.BLACK);
        // Offset 0 and stride 20 write one row of 20 white pixels (-1 is 0xFFFFFFFF) starting at x
        // = 20. Columns 0 to 19 stay black and columns 20 to 39 turn white.
        in.setPixels(new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1},
                0, 20, 20, 0, 20, 1);
        BitmapBlurrer blurrer = new BitmapBlurrer(in);
        blurrer.setRadius(3);
        Bitmap out = blurrer.getResult();
        // With radius 3 the edge spreads both ways: the last black pixel lightens to between 60
        // and 128, and the first white one darkens to between 128 and 200. Column 2 is far enough
        // from the edge to stay black, and the source bitmap is left unchanged.
        assertTrue(Color.red(out.getPixel(19, 0)) > 60 && Color.red(out.getPixel(19, 0)) < 128);
        assertTrue(Color.red(out.getPixel(20, 0)) > 128 && Color.red(out.getPixel(20, 0)) < 200);
        assertColor(0xFF000000, out.getPixel(2, 0));
        assertColor(0xFF000000, in.getPixel(19, 0));
    }

    @Test
    public void instagramStyleTintsThroughItsCurveAndDarkensTheCorners() {
        Bitmap in = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        // A uniform mid grey makes any colour shift at the centre, and any darkening at a corner,
        // come from the filter alone.
        in.eraseColor(0xFF808080);
        Bitmap out = run(new LomoFilter(context), in);
        int centre = out.getPixel(4, 4);
        assertTrue(Color.blue(centre) < Color.red(centre) - 4);
        // The corner's red must be more than 30 below the centre's red.
        assertTrue(Color.red(out.getPixel(0, 0)) < Color.red(centre) - 30);
    }
}
