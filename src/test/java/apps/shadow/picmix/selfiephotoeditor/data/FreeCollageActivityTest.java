/*
 * Robolectric tests of FreeCollageActivity with native graphics: start installs test photos,
 * replaces the file photos/photo1.jpg with a four-colour picture and launches the activity with
 * the uris. Tests then act through clicks, taps and list picks, and read the results through
 * static fields of FreeCollageActivity and AppState. Every helper that acts idles the main looper
 * afterwards, so work the activity posted is done before the next assertion. Touch points come
 * from each item's transform matrix, so they land where the item is drawn whatever earlier moves
 * did.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.StickerItem;
import unnamed.TestMedia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The free collage editor, started with photos from the test media provider and driven through
 * its own views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageActivityTest {
    /**
     * Set by start, which each test calls before anything else.
     */
    FreeCollageActivity activity;

    @After
    public void tearDown() {
        // AppState flags are static and outlive a test, so the single-photo mode one test sets is
        // cleared here.
        AppState.singlePhotoMode = false;
    }

    void start(int photos) throws Exception {
        ArrayList<String> uris = TestMedia.install(photos, 1);
        // Photo 1 gets four quadrants (red, green / blue, yellow) so flips can be seen.
        Bitmap quad = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        quad.eraseColor(Color.RED);
        // Trace: (10, 10) stays red; (70, 10) has y < 45, so green; (10, 50) has x < 60, so blue;
        // (70, 50) is yellow.
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 90; y++)
                if (x >= 60 || y >= 45)
                    quad.setPixel(x, y, y < 45 ? Color.GREEN : x < 60 ? Color.BLUE : Color.YELLOW);
        // Written before the activity is built, so the picture is in place when the collage reads
        // its photos.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos/photo1.jpg"))) {
            // JPEG still shifts colours a little, which assertColor allows for.
            quad.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCollageActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        activity = Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, so its effects are visible to the next line.
        shadowOf(getMainLooper()).idle();
    }

    List<StickerItem> layers() {
        return FreeCollageActivity.freeView.stickerView.getStickers();
    }

    float[] point(StickerItem item, float fx, float fy) {
        // fx and fy are fractions of the item's own size: (0.5, 0.5) is its centre, (1, 1) its
        // bottom-right corner and (0, 0) its top-left; mapPoints turns them into view coordinates
        // in place.
        float[] p = {item.width * fx, item.height * fy};
        item.getTransformMatrix().mapPoints(p);
        return p;
    }

    void touch(int action, float[] p) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at p, with down time and event time both now and no meta state,
        // goes straight to the sticker view.
        FreeCollageActivity.freeView.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p[0], p[1], 0));
        shadowOf(getMainLooper()).idle();
    }

    void tap(float[] p) {
        touch(MotionEvent.ACTION_DOWN, p);
        touch(MotionEvent.ACTION_UP, p);
    }

    /** The colour in the middle of a photo's top-left quadrant. */
    int topLeft(StickerItem item) {
        Bitmap b = item.getLayer().getBitmap();
        // For a 120 x 90 bitmap this reads (30, 22), inside the top-left quadrant.
        return b.getPixel(b.getWidth() / 4, b.getHeight() / 4);
    }

    /** The colour in the top-left quadrant, 3 px from its lower edge, where a blur shows. */
    int nearEdge(StickerItem item) {
        Bitmap b = item.getLayer().getBitmap();
        // For a 120 x 90 bitmap this reads (30, 42), 3 px above row 45, where the lower quadrant
        // begins.
        return b.getPixel(b.getWidth() / 4, b.getHeight() / 2 - 3);
    }

    static void assertColor(int expected, int actual) {
        // Each colour channel may differ by up to 40; alpha is not compared.
        assertEquals(Color.red(expected), Color.red(actual), 40);
        assertEquals(Color.green(expected), Color.green(actual), 40);
        assertEquals(Color.blue(expected), Color.blue(actual), 40);
    }

    /** The layer of photo i; a tap brings a layer to the front, so list positions change. */
    StickerItem photo(int i) {
        // Only outlined layers are photos, so added stickers are passed over; the result is null
        // when no photo has index i.
        for (StickerItem item : layers())
            if (item.getLayer().isOutlined() && item.getLayer().getLayerIndex() == i)
                return item;
        return null;
    }

    void selectPhoto(int i) {
        // A tap at the photo's centre selects it.
        tap(point(photo(i), 0.5f, 0.5f));
    }

    @Test
    public void photosAppearLaidOutOverTheDefaultBackground() throws Exception {
        start(3);
        assertEquals(3, layers().size());
        // Layer 0 holds the quadrant picture, so its top-left is red; layer 1 shows TestMedia's
        // colour 1.
        assertColor(Color.RED, topLeft(photo(0)));
        assertColor(TestMedia.COLORS[1], topLeft(photo(1)));
        // The centres are more than 1 px apart in x, so the photos are not stacked on one spot.
        assertNotEquals(point(photo(0), 0.5f, 0.5f)[0], point(photo(1), 0.5f, 0.5f)[0], 1f);
        assertTrue(FreeCollageActivity.freeView.bgImageView.getDrawable() instanceof BitmapDrawable);
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void pick(AdapterView<?> list, int position) {
        // Clicks the child at that position, passing the position as the id as well.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void layersMoveScaleRotateAndDeleteByTouch() throws Exception {
        start(2);
        StickerItem photo = photo(0);
        // Selecting first, so the touches after it act on this photo.
        selectPhoto(0);
        float[] before = point(photo, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_DOWN, before);
        touch(MotionEvent.ACTION_MOVE, new float[]{before[0] + 20, before[1] + 10});
        touch(MotionEvent.ACTION_UP, new float[]{before[0] + 20, before[1] + 10});
        float[] after = point(photo, 0.5f, 0.5f);
        // A move of (20, 10) must move the centre by the same step, within 1 px.
        assertEquals(before[0] + 20, after[0], 1);
        assertEquals(before[1] + 10, after[1], 1);
        // The bottom-right handle turns and scales: drag it out along a quarter turn.
        float[] corner = point(photo, 1, 1);
        touch(MotionEvent.ACTION_DOWN, corner);
        // The point is the centre plus the centre-to-corner vector turned a quarter and doubled:
        // centre (200, 200) and corner (260, 245) give the vector (60, 45) and out (110, 320).
        // Pivoting on the centre, the corner should land on the finger.
        float[] out = {after[0] - (corner[1] - after[1]) * 2, after[1] + (corner[0] - after[0]) * 2};
        touch(MotionEvent.ACTION_MOVE, out);
        touch(MotionEvent.ACTION_UP, out);
        float[] moved = point(photo, 1, 1);
        // Within 2 px, so both the turn and the doubling took effect.
        assertEquals(out[0], moved[0], 2);
        assertEquals(out[1], moved[1], 2);
        // The top-left handle deletes.
        tap(point(photo, 0, 0));
        assertEquals(1, layers().size());
        assertFalse(layers().contains(photo));
    }

    @Test
    public void tappingAPhotoOpensItsBarWhoseFlipsMirrorIt() throws Exception {
        start(2);
        selectPhoto(0);
        assertNotNull(FreeCollageActivity.photoEditorView);
        // Selection opens the photo bar and hides the bottom bar.
        assertEquals(View.GONE, FreeCollageActivity.bottomBar.getVisibility());
        click(R.id.item_updown);
        // Upside down, the blue bottom-left quadrant moves to the top-left.
        assertColor(Color.BLUE, topLeft(photo(0)));
        click(R.id.item_reversal);
        // Mirrored next, the top-left takes the yellow that was beside the blue.
        assertColor(Color.YELLOW, topLeft(photo(0)));
    }

    @Test
    public void aFilterFromTheListChangesThePhotosPixels() throws Exception {
        start(2);
        selectPhoto(1);
        click(R.id.item_filter);
        View strip = activity.findViewById(R.id.viewSelectorFilterfree);
        assertEquals(View.VISIBLE, strip.getVisibility());
        AdapterView<?> rows = strip.findViewById(R.id.horizontalListView2);
        rows.getChildAt(24).performClick(); // Grayscale
        // Closing the strip hides it but keeps the chosen filter, as the pixel check below shows.
        strip.findViewById(R.id.ivCloseEffect).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        int c = topLeft(photo(1));
        // Grey: red, green and blue equal within 3.
        assertEquals(Color.red(c), Color.green(c), 3);
        assertEquals(Color.green(c), Color.blue(c), 3);
        rows.getChildAt(9).performClick(); // LordKelvin warms the photo: less blue
        c = topLeft(photo(1));
        // The photo stays opaque, and its blue must end more than 12 below the blue of TestMedia's
        // colour 1.
        assertEquals(255, Color.alpha(c));
        assertTrue(Color.blue(c) < Color.blue(TestMedia.COLORS[1]) - 12);
    }

    @Test
    public void thePhotoBecomesABlurredBackground() throws Exception {
        start(2);
        selectPhoto(1);
        click(R.id.item_blur);
        BitmapDrawable bg = (BitmapDrawable) FreeCollageActivity.freeView.bgImageView.getBackground();
        // The blurred background at (150, 150) must carry photo 1's colour, within 40 per channel.
        assertColor(TestMedia.COLORS[1], bg.getBitmap().getPixel(150, 150));
    }

    @Test
    public void anImageAfterTheBlurredBackgroundIsWhatSaves() throws Exception {
        start(2);
        selectPhoto(1);
        click(R.id.item_blur);
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        FreeCollageActivity.freeView.setBackgroundImageBitmap(image);
        // Sharing saves the collage to AppState.filePath; a green pixel at (1, 1) shows that the
        // later image, not the blur, went into the file.
        click(R.id.top_share);
        assertColor(Color.GREEN, android.graphics.BitmapFactory.decodeFile(AppState.filePath).getPixel(1, 1));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void onADenseScreenTheCanvasFitsBetweenTheBars() throws Exception {
        start(2);
        // The height left after 240 dp of bars; xxhdpi has density 3, so that is about 720 px less
        // than the screen.
        int room = activity.getResources().getDisplayMetrics().heightPixels - DisplayUtil.dip2px(activity, 240);
        View canvas = FreeCollageActivity.freeView;
        assertTrue(canvas.getLayoutParams().height <= room);
        click(R.id.ly_common);
        click(R.id.item_scale);
        // The canvas must still fit after the ratio changes.
        assertTrue(canvas.getLayoutParams().height <= room);
    }

    /** OK and Cancel close the bar: tap the other photo, then this one, and flip it upside down. */
    void reopenAndFlip(int i) {
        selectPhoto(1 - i);
        selectPhoto(i);
        click(R.id.item_updown);
    }

    @Test
    public void adjustmentPanelsOpenFromThePhotoBarAndOkKeepsCancelUndoes() throws Exception {
        start(2);
        selectPhoto(1);
        // Kept to check later that Cancel restores this very bitmap.
        Bitmap original = photo(1).getLayer().getBitmap();
        click(R.id.item_contrast);
        assertEquals(View.VISIBLE, FreeCollageActivity.contrastLayout.getVisibility());
        // The contrast shows at once, before OK or Cancel.
        FreeCollageActivity.contrastSeekBar.setProgress(300);
        assertNotEquals(original.getPixel(10, 10), topLeft(photo(1)));
        click(R.id.ivCancelcontrast);
        assertEquals(View.GONE, FreeCollageActivity.contrastLayout.getVisibility());
        // Cancel puts back the same Bitmap object, not a copy.
        assertSame(original, photo(1).getLayer().getBitmap());

        // What OK keeps and Cancel drops is what the next flip shows.
        selectPhoto(0);
        click(R.id.item_adjust_blur);
        FreeCollageActivity.blurSeekBar.setProgress(200);
        click(R.id.ivCancelBlur);
        reopenAndFlip(0);
        // Flipped upside down, (30, 42) of a 120 x 90 picture lies in blue, 3 px from the red now
        // below it; plain blue there means the cancelled blur left no trace.
        assertColor(Color.BLUE, nearEdge(photo(0)));
        selectPhoto(1);
        click(R.id.item_contrast);
        FreeCollageActivity.contrastSeekBar.setProgress(40);
        // The contrast result, kept to check what OK commits.
        int contrasted = topLeft(photo(1));
        assertNotEquals(original.getPixel(10, 10), contrasted);
        click(R.id.ivOkcontrast);
        // A panel OK'd untouched on another photo commits that photo's own picture.
        selectPhoto(0);
        click(R.id.item_contrast);
        click(R.id.ivOkcontrast);
        reopenAndFlip(0);
        // A second flip sets photo 0 upright again; plain red near the edge shows that the
        // untouched OK kept no blur.
        assertColor(Color.RED, nearEdge(photo(0)));
        reopenAndFlip(1);
        // After its flip, photo 1 still shows the contrasted colour, so OK kept it.
        assertColor(contrasted, topLeft(photo(1)));

        selectPhoto(0);
        // Tapping the other photo first closes the bar, so this tap reopens photo 1's.
        selectPhoto(1);
        click(R.id.item_adjust_blur);
        FreeCollageActivity.blurSeekBar.setProgress(200);
        Bitmap blurred = photo(1).getLayer().getBitmap();
        assertNotSame(original, blurred);
        click(R.id.ivOkBlur);
        assertEquals(View.GONE, FreeCollageActivity.blurLayout.getVisibility());
        // OK keeps the very bitmap the blur made.
        assertSame(blurred, photo(1).getLayer().getBitmap());
        for (int id : new int[]{R.id.item_sharpness, R.id.item_blend}) {
            selectPhoto(0);
            selectPhoto(1);
            click(id);
        }
        // Only the last panel opened is checked.
        assertEquals(View.VISIBLE, FreeCollageActivity.blendLayout.getVisibility());
    }

    @Test
    public void backgroundTakesAColourASubListColourAndAnImage() throws Exception {
        start(2);
        click(R.id.ly_bg);
        AdapterView<?> primary = activity.findViewById(R.id.horizontalListView1);
        // Primary entry 1 sets a black background.
        pick(primary, 1);
        assertEquals(Color.BLACK, FreeCollageActivity.freeView.backgroundColor);
        // Entry 2 opens a sub-list, whose entry 5 sets a colour that both the view's field and its
        // image view background must hold.
        pick(primary, 2);
        AdapterView<?> secondary = activity.findViewById(R.id.horizontalListView2);
        pick(secondary, 5);
        int colour = FreeCollageActivity.freeView.backgroundColor;
        assertNotEquals(Color.BLACK, colour);
        assertEquals(colour, ((ColorDrawable) FreeCollageActivity.freeView.bgImageView.getBackground()).getColor());
        pick(primary, 3);
        // Entry 3 sets a background image.
        assertTrue(FreeCollageActivity.freeView.hasBackgroundImage);
    }

    @Test
    public void aFrameIsDrawnOverTheCollage() throws Exception {
        start(2);
        click(R.id.ly_frame);
        pick(activity.findViewById(R.id.frameList), 1);
        FramesViewProcess frame = activity.findViewById(R.id.frame_fv);
        assertNotNull(frame.getCurrentRes());
        // A pixel at (1, 1) that isn't fully transparent shows that the frame has content in its
        // corner.
        Bitmap drawn = frame.getBitmap();
        assertNotEquals(0, Color.alpha(drawn.getPixel(1, 1)));
    }

    @Test
    public void aStickerFromTheChooserIsAddedToTheCanvas() throws Exception {
        start(2);
        click(R.id.ly_sticker);
        AdapterView<?> grid = activity.findViewById(R.id.sticker_gridView);
        // An item click with no view at position 0 adds the first sticker.
        grid.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, layers().size());
        // The new, third layer is a sticker, so it isn't outlined, and the chooser is removed from
        // the view tree.
        assertFalse(layers().get(2).getLayer().isOutlined());
        assertNull(activity.findViewById(R.id.sticker_gridView));
    }

    @Test
    public void typedTextWithFontColourAndBackgroundBecomesASticker() throws Exception {
        start(2);
        click(R.id.ly_label);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hi");
        dialog.findViewById(R.id.ivfont).performClick();
        AdapterView<?> fonts = dialog.findViewById(R.id.gridViewFont);
        // The font cell is built by the adapter for position 3, and clicking its text sets
        // fontIndex.
        fonts.getAdapter().getView(3, null, fonts).findViewById(R.id.grid_text).performClick();
        assertEquals(3, AppState.fontIndex);
        AdapterView<?> grounds = dialog.findViewById(R.id.gridViewBackground);
        grounds.getAdapter().getView(2, null, grounds).findViewById(R.id.grid_image).performClick();
        dialog.findViewById(R.id.tvcolor).performClick();
        // The colour picker opens as a newer dialog over the text one.
        AlertDialog colours = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        AdapterView<?> palette = colours.findViewById(android.R.id.list);
        palette.performItemClick(null, 5, 5);
        // The positive button stores palette item 5 as the text colour.
        press(colours, DialogInterface.BUTTON_POSITIVE);
        assertEquals(palette.getAdapter().getItem(5), AppState.textColor);
        // Done turns the text into a third layer and closes the dialog.
        dialog.findViewById(R.id.action_done).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, layers().size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCommonPanelResetsRatiosBlursRearrangesShadowsAndBorders() throws Exception {
        start(2);
        // Black first, so the reset to white can be seen.
        FreeCollageActivity.freeView.setBackgroundColor(Color.BLACK);
        click(R.id.ly_common);
        click(R.id.item_reset);
        assertEquals(Color.WHITE, FreeCollageActivity.freeView.backgroundColor);
        View canvas = FreeCollageActivity.freeView;
        click(R.id.item_scale);
        // The ratio button makes the height four thirds of the width, within 1 px: a width of 720
        // gives 960.
        assertEquals(canvas.getLayoutParams().width * 4f / 3, canvas.getLayoutParams().height, 1);
        float[] before = point(photo(0), 0.5f, 0.5f);
        // Rearranging keeps both layers but moves photo 0's centre by more than 0.5 px.
        click(R.id.item_random);
        assertEquals(2, layers().size());
        assertNotEquals(before[0], point(photo(0), 0.5f, 0.5f)[0], 0.5f);
        click(R.id.item_shadow);
        assertTrue(FreeCollageActivity.showShadow);
        click(R.id.item_border);
        assertTrue(FreeCollageActivity.borderEnabled);
        click(R.id.item_blur);
        SeekBar blur = (SeekBar) ((android.view.ViewGroup) activity.findViewById(R.id.seekbarlayout)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The seek bar gets a 400 x 40 size so a touch at x 300 lands three quarters along it;
        // down and up then set its value.
        blur.layout(0, 0, 400, 40);
        blur.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        blur.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 20, 0));
        // The blur makes the background a bitmap.
        assertTrue(FreeCollageActivity.freeView.bgImageView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void singlePhotoModeGivesASquareOverItsOwnBlur() throws Exception {
        // Set before start, so the activity reads it as it opens; tearDown clears it.
        AppState.singlePhotoMode = true;
        start(1);
        assertEquals(1, layers().size());
        View canvas = FreeCollageActivity.freeView;
        assertEquals(canvas.getLayoutParams().width, canvas.getLayoutParams().height);
        BitmapDrawable bg = (BitmapDrawable) FreeCollageActivity.freeView.bgImageView.getBackground();
        assertEquals(300, bg.getBitmap().getWidth());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        start(2);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Positive keeps the activity open.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        click(R.id.top_back);
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // From the top back button, negative leaves.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSavesTheCollageAsJpegAndOpensTheShareScreen() throws Exception {
        start(2);
        click(R.id.top_share);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(AppState.filePath);
        assertTrue(AppState.filePath.endsWith(".jpg"));
        assertEquals(AppState.previewBitmap.getWidth(), saved.getWidth());
    }
}
