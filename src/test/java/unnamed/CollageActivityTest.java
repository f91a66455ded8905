/*
 * Drives CollageActivity with native graphics and checks results by pixels. It covers photos
 * landing in their cells, templates, the rotate, mirror, reset, replace and swap tools, contrast,
 * blur, sharpness, blend and filters. It also covers the common, adjust, background, frame, text
 * and sticker panels, the back flow, and the JPEG saved for ShareActivity. start installs photos
 * whose centres have the colours in TestMedia.COLORS and passes their uris as the pickers do.
 * Helpers then reach the screen through CollageActivity's static fields and AppState, which hold
 * state between calls. near allows 11 per channel, so resampling and JPEG error pass.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.devsmart.android.ui.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.FramesViewProcess;
import apps.shadow.picmix.selfiephotoeditor.data.ShareActivity;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    /**
     * Kept so the replace-photo test can answer the picker with the first installed uri.
     */
    ArrayList<String> uris;
    /**
     * The most recently started activity, which click() acts on.
     */
    CollageActivity activity;

    CollageActivity start(int count) throws Exception {
        // Installs count photos in a single album and passes their uris under "uris", the extra
        // the pickers send.
        uris = TestMedia.install(count, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Idling after setup lets posted loading and layout finish, so cells have a size and a
        // picture before the tests read them.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The click is followed by an idle so work the handler posts has run before the caller
     * asserts.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static CollageCellView cell(int i) {
        // The i-th child of imgvwlayout inside the static templateView. A child that is not a
        // CollageCellView throws ClassCastException.
        return (CollageCellView) ((ViewGroup) CollageActivity.templateView.findViewById(R.id.imgvwlayout)).getChildAt(i);
    }

    static Bitmap picture(CollageCellView cell) {
        // Throws if the cell has no drawable or a drawable that is not a BitmapDrawable. For that
        // reason the null-picture test reads getDrawable directly.
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }

    static int centre(Bitmap b) {
        // Integer halves, so a 90 by 120 bitmap is sampled at (45, 60).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static boolean near(int expected, int actual) {
        // Each RGB channel must differ by less than 12 and alpha must be exactly 255. For example,
        // 0xFF101010 against 0xFF1A1A1A (difference 10) passes, and any translucent pixel fails.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12 && Color.alpha(actual) == 255;
    }

    static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    static void tap(float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share downTime and eventTime 0 and no meta state. x and y are in
            // templateView's own coordinates.
            CollageActivity.templateView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    static Bitmap draw(View view) {
        // Renders the view at its laid-out size. A view with zero width or height makes
        // createBitmap throw.
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void opensWithEachPhotoInItsCell() throws Exception {
        // Every start rebuilds the activity. Nine cells always exist; those past count are
        // INVISIBLE, not GONE.
        for (int count : new int[]{2, 4, 5, 3}) {
            start(count);
            for (int i = 0; i < 9; i++) {
                assertEquals(i < count ? View.VISIBLE : View.INVISIBLE, cell(i).getVisibility());
            }
            for (int i = 0; i < count; i++) {
                assertTrue(cell(i).getWidth() > 0);
                assertNear(TestMedia.COLORS[i], centre(draw(cell(i))));
            }
        }
    }

    @Test
    public void templateStripChangesTheLayout() throws Exception {
        start(4);
        // Only identity is compared: choosing template 1 must install a new style object.
        Object first = CollageActivity.templateView.style;
        HorizontalListView list = (HorizontalListView) CollageActivity.templateTool.findViewById(R.id.templateList);
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertNotSame(first, CollageActivity.templateView.style);
        assertNotNull(CollageActivity.templateView.style);
        // After the relayout the fourth photo must still be drawn in cell 3.
        assertNear(TestMedia.COLORS[3], centre(draw(cell(3))));
    }

    @Test
    public void selectedCellIsRotatedMirroredResetAndReplaced() throws Exception {
        start(2);
        // Tapping a cell records it in AppState.selectedIndex, which the toolbar tools act on.
        cell(1).performClick();
        assertEquals(1, AppState.selectedIndex);
        click(R.id.rorate);
        assertEquals(90, CollageActivity.bitmaps.get(1).getWidth());
        assertSame(CollageActivity.bitmaps.get(1), picture(cell(1)));

        // A 90 by 120 picture, black on the left half and white on x 45 to 90, replaces cell 1's
        // bitmap, so the mirror can be checked by pixels.
        Bitmap marked = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        marked.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(marked).drawRect(45, 0, 90, 120, white);
        CollageActivity.bitmaps.set(1, marked);
        click(R.id.mirror);
        Bitmap mirrored = CollageActivity.bitmaps.get(1);
        // After a horizontal flip, white appears at x 2 and black at x 87.
        assertEquals(Color.WHITE, mirrored.getPixel(2, 60));
        assertEquals(Color.BLACK, mirrored.getPixel(87, 60));

        click(R.id.reset);
        // Reset discards both the rotation and the mirror and returns to the photo's first width
        // and colour.
        assertEquals(120, CollageActivity.bitmaps.get(1).getWidth());
        assertNear(TestMedia.COLORS[1], centre(picture(cell(1))));

        click(R.id.changePhoto);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the ACTION_PICK request as a gallery would, with the first installed photo's
        // uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uris.get(0))));
        idle();
        // Robolectric's MediaStore stand-in decodes the picked uri to a blank picture of its own.
        Bitmap picked = CollageActivity.bitmaps.get(1);
        assertNotSame(CollageActivity.backupBitmaps.get(0), picked);
        assertEquals(100, picked.getWidth());
        // The new picture is cell 1's backup as well as its current bitmap, and it is the object
        // the cell shows.
        assertSame(picked, CollageActivity.backupBitmaps.get(1));
        assertSame(picked, picture(cell(1)));
    }

    @Test
    public void longPressThenTapSwapsTwoPhotos() throws Exception {
        start(3);
        // A long press before any tap leaves the cells as they are.
        cell(1).performLongClick();
        // With no cell tapped first, the long press shows no swap message.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.txtmessage).getVisibility());
        cell(0).performClick();
        cell(0).performLongClick();
        // A tap followed by a long press on the same cell shows the message. The next tap on
        // another cell completes the swap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtmessage).getVisibility());
        cell(2).performClick();
        idle();
        assertNear(TestMedia.COLORS[2], centre(CollageActivity.bitmaps.get(0)));
        assertNear(TestMedia.COLORS[0], centre(CollageActivity.bitmaps.get(2)));
        // The backups move with the swap, not only the working bitmaps.
        assertNear(TestMedia.COLORS[2], centre(CollageActivity.backupBitmaps.get(0)));
        assertNear(TestMedia.COLORS[2], centre(draw(cell(0))));
        assertNear(TestMedia.COLORS[0], centre(draw(cell(2))));
    }

    @Test
    public void contrastBlurSharpnessAndBlendCommitOrCancel() throws Exception {
        start(2);
        // Selects cell 0 first; the adjustment tools act on the selected cell.
        cell(0).performClick();
        Bitmap original = CollageActivity.bitmaps.get(0);

        click(R.id.blur);
        assertTrue(CollageActivity.blurPanel.isShown());
        // The blur slider is moved, then cancelled. The bitmap list and the displayed picture must
        // both still be the original object.
        CollageActivity.blurSeekBar.setProgress(200);
        click(R.id.ivCancelBlur);
        assertSame(original, CollageActivity.bitmaps.get(0));
        assertSame(original, picture(cell(0)));

        click(R.id.contrast);
        CollageActivity.contrastSeekBar.setProgress(40);
        // The contrast slider previews straight away on the cell, with a new bitmap, before OK is
        // pressed.
        assertNotSame(original, picture(cell(0)));
        click(R.id.ivOkcontrast);
        Bitmap contrasted = CollageActivity.bitmaps.get(0);
        assertSame(contrasted, picture(cell(0)));
        // The committed contrast must move the centre colour past near's tolerance.
        assertFalse(near(centre(original), centre(contrasted)));

        click(R.id.sharpen);
        CollageActivity.sharpnessSeekBar.setProgress(30);
        click(R.id.ivOkSharpness);
        assertNotSame(contrasted, CollageActivity.bitmaps.get(0));

        // The bitmap is read after the blend panel opens and before an item is chosen, so OK must
        // replace whatever the panel started from.
        click(R.id.blend);
        Bitmap before = CollageActivity.bitmaps.get(0);
        HorizontalListView blends = (HorizontalListView) activity.findViewById(R.id.blend_scrollView);
        blends.getChildAt(1).performClick();
        click(R.id.ivOkBlend);
        assertNotSame(before, CollageActivity.bitmaps.get(0));
        assertSame(CollageActivity.bitmaps.get(0), picture(cell(0)));
    }

    @Test
    public void commonToolbarShowsItsBlurImageAndAddMark() throws Exception {
        start(2);
        click(R.id.ly_common);
        Bitmap blur = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The common bar shows exactly the bitmap it is handed.
        CollageActivity.commonTool.setBlurImage(blur);
        assertSame(blur, ((BitmapDrawable) ((ImageView) CollageActivity.commonTool.findViewById(R.id.img_blur)).getDrawable()).getBitmap());
        CollageActivity.commonTool.setImgAddVisible(true);
        assertTrue(CollageActivity.commonTool.findViewById(R.id.img_add).isShown());
    }

    @Test
    public void shadowSliderPadsTheCellsAndResetTurnsItOff() throws Exception {
        start(2);
        click(R.id.ly_common);
        click(R.id.item_shadow);
        // The strength slider is the first child of seekBarLayout.
        SeekBar strength = (SeekBar) CollageActivity.seekBarLayout.getChildAt(0);
        strength.setProgress(20);
        Bitmap shaded = draw(cell(0));
        int w = shaded.getWidth();
        int h = shaded.getHeight();
        // The left probe must fall in the padding the shadow adds, so its alpha is 0. The right
        // probe at w-22 must hit the shadow: visible, with no red.
        assertEquals(0, Color.alpha(shaded.getPixel(10, h / 2)));
        int shadow = shaded.getPixel(w - 22, h / 2);
        assertTrue(Color.alpha(shadow) > 0 && Color.red(shadow) == 0);

        click(R.id.item_reset);
        assertEquals(Color.WHITE, CollageActivity.templateView.bgColor);
        // After reset the same probe shows the photo's own colour, so the shadow padding is gone.
        assertNear(TestMedia.COLORS[0], draw(cell(0)).getPixel(w - 22, h / 2));
    }

    @Test
    public void shareSavesTheCollageAndOpensTheShareScreen() throws Exception {
        start(2);
        click(R.id.top_share);
        Bitmap saved = BitmapFactory.decodeFile(AppState.filePath);
        // Sharing writes a .jpg file and stores its path in AppState.filePath.
        assertTrue(new File(AppState.filePath).getName().endsWith(".jpg"));
        View container = activity.findViewById(R.id.collage_image_container);
        // The saved width equals collage_image_container's width, so the whole container is
        // captured at view scale.
        assertEquals(container.getWidth(), saved.getWidth());
        boolean[] found = new boolean[2];
        // Samples every seventh pixel in both directions. The |= keeps each photo's flag true once
        // any sample matches its colour.
        for (int y = 0; y < saved.getHeight(); y += 7) {
            for (int x = 0; x < saved.getWidth(); x += 7) {
                for (int i = 0; i < 2; i++) {
                    found[i] |= near(TestMedia.COLORS[i], saved.getPixel(x, y));
                }
            }
        }
        assertTrue(found[0] && found[1]);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A selected photo's outline stays out of the saved picture.
        cell(0).performClick();
        click(R.id.top_share);
        // The second save, made with a cell selected, must decode to identical pixels.
        assertTrue(saved.sameAs(BitmapFactory.decodeFile(AppState.filePath)));
    }

    @Test
    public void backClosesAnOpenPanelThenAsksBeforeLeaving() throws Exception {
        start(2);
        assertNotNull(CollageActivity.templateTool);
        // The template panel is open when the screen starts. One back closes it and nulls
        // templateTool rather than leaving the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(CollageActivity.templateTool);
        click(R.id.ly_back_container);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button keeps the activity open; only the negative button finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        click(R.id.ly_back_container);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterRowRecoloursTheCellAndCloseCommitsIt() throws Exception {
        start(2);
        cell(0).performClick();
        click(R.id.effect);
        HorizontalListView rows = (HorizontalListView) TemplateView.filterPanel.findViewById(R.id.horizontalListView2);
        rows.getChildAt(9).performClick(); // LordKelvin warms the photo: less blue
        int warm = centre(picture(cell(0)));
        assertEquals(255, Color.alpha(warm));
        // The centre's blue must fall more than 12 below the original photo's blue.
        assertTrue(Color.blue(warm) < Color.blue(TestMedia.COLORS[0]) - 12);
        rows.getChildAt(24).performClick();
        int grey = centre(picture(cell(0)));
        // Row 24 must give a grey: red, green and blue within 2 of each other.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
        TemplateView.filterPanel.findViewById(R.id.ivCloseEffect).performClick();
        idle();
        // Closing the panel nulls the static filterPanel and stores the grey result as cell 0's
        // bitmap.
        assertNull(TemplateView.filterPanel);
        assertEquals(grey, centre(CollageActivity.bitmaps.get(0)));
    }

    @Test
    public void anImageAfterABitmapBackgroundStillSaves() throws Exception {
        start(2);
        // A bitmap drawable set as the gradient background, followed by an image background, must
        // still let the save finish and open ShareActivity.
        CollageActivity.templateView.setViewGradientBackground(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        CollageActivity.templateView.setBackgroundImageBitmap(image);
        click(R.id.top_share);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNullPictureEmptiesTheSelectedCell() throws Exception {
        start(2);
        cell(1).performClick();
        CollageActivity.templateView.setSelectedBitmap(null, "");
        assertNull(cell(1).getDrawable());
    }

    @Test
    public void gradientFromTheCommonBarBecomesTheBackground() throws Exception {
        start(2);
        click(R.id.ly_common);
        click(R.id.item_gradient);
        HorizontalListView gradients = (HorizontalListView) CollageActivity.gradientSelector.getChildAt(0);
        gradients.performItemClick(gradients.getChildAt(2), 2, 2);
        // Choosing a gradient sets bgColor to 0 and puts a GradientDrawable behind img_bg.
        assertEquals(0, CollageActivity.templateView.bgColor);
        assertTrue(CollageActivity.templateView.findViewById(R.id.img_bg).getBackground() instanceof GradientDrawable);
    }

    @Test
    public void adjustSlidersSetBordersCornersAndRotation() throws Exception {
        start(2);
        int left = ((ViewGroup.MarginLayoutParams) cell(1).getLayoutParams()).leftMargin;
        click(R.id.ly_adjust);
        SeekBar[] sliders = new SeekBar[4];
        for (int i = 0; i < 4; i++) {
            // Each adjust row's second child is its slider. In row order they set the outer width,
            // inner width, corner radius and rotation.
            sliders[i] = (SeekBar) ((ViewGroup) CollageActivity.adjustTool.getChildAt(i)).getChildAt(1);
        }
        sliders[0].setProgress(12);
        sliders[1].setProgress(7);
        sliders[2].setProgress(8);
        sliders[3].setProgress(25);
        // Worked values: progress 12 gives outer width 24, 7 gives inner 14, 8 gives radius 8, 25
        // gives rotation 10, and 16 gives rotation 0.
        assertEquals(24, (int) CollageActivity.templateView.getOuterWidth());
        assertEquals(14, (int) CollageActivity.templateView.getInnerWidth());
        assertEquals(8, (int) CollageActivity.templateView.getRadius());
        assertEquals(10, CollageActivity.templateView.getRotationDegree());
        // Changing the borders must move cell 1, shown by its left margin differing from the value
        // read before the panel opened.
        assertNotEquals(left, ((ViewGroup.MarginLayoutParams) cell(1).getLayoutParams()).leftMargin);
        sliders[3].setProgress(16);
        assertEquals(0, CollageActivity.templateView.getRotationDegree());
        click(R.id.ly_adjust);
        // Closing and reopening rebuilds the panel. The rotation slider then reads 15, although 16
        // was set last.
        click(R.id.ly_adjust);
        ViewGroup reopened = CollageActivity.adjustTool;
        for (int i = 0; i < 4; i++) {
            assertEquals(new int[]{12, 7, 8, 15}[i], ((SeekBar) ((ViewGroup) reopened.getChildAt(i)).getChildAt(1)).getProgress());
        }
    }

    @Test
    public void typedTextIsAddedAsASticker() throws Exception {
        start(2);
        click(R.id.ly_label);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello");
        // Done adds the typed text as one sticker and dismisses the dialog.
        dialog.findViewById(R.id.action_done).performClick();
        idle();
        assertEquals(1, CollageActivity.templateView.getStickerCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundPickerSetsAColourAnotherColourAndAnImage() throws Exception {
        start(2);
        click(R.id.ly_bg);
        HorizontalListView primary = (HorizontalListView) CollageActivity.bgTool.findViewById(R.id.horizontalListView1);
        primary.performItemClick(primary.getChildAt(1), 1, 1);
        // Primary item 1 sets black. Item 2 opens the second list, whose item 0 sets
        // collage_bg_fresh1. Item 3 switches to an image background.
        assertEquals(Color.BLACK, CollageActivity.templateView.bgColor);
        primary.performItemClick(primary.getChildAt(2), 2, 2);
        HorizontalListView colours = (HorizontalListView) CollageActivity.bgTool.findViewById(R.id.horizontalListView2);
        colours.performItemClick(colours.getChildAt(0), 0, 0);
        assertEquals(activity.getResources().getColor(R.color.collage_bg_fresh1), CollageActivity.templateView.bgColor);
        primary.performItemClick(primary.getChildAt(3), 3, 3);
        assertTrue(CollageActivity.templateView.isBackgroundImage);
        ImageView background = (ImageView) CollageActivity.templateView.findViewById(R.id.img_bg);
        assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
    }

    @Test
    public void frameStripPutsAFrameOverTheCollage() throws Exception {
        start(2);
        click(R.id.ly_frame);
        HorizontalListView frames = (HorizontalListView) CollageActivity.frameToolView.findViewById(R.id.frameList);
        frames.performItemClick(frames.getChildAt(1), 1, 1);
        FramesViewProcess frame = (FramesViewProcess) CollageActivity.templateView.findViewById(R.id.frame_fv);
        // Frame item 1 loads the resource named frame_1 and shares that object with the static
        // frameTemplate. Item 0 clears it.
        assertEquals("frame_1", frame.getCurrentRes().getName());
        assertSame(frame.getCurrentRes(), CollageActivity.frameTemplate);
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        assertNull(frame.getCurrentRes());
    }

    @Test
    public void chosenStickerIsAddedAndTheChooserCloses() throws Exception {
        start(2);
        click(R.id.ly_sticker);
        CollageActivity.stickerTool.findViewById(R.id.img_cute).performClick();
        GridView grid = (GridView) CollageActivity.stickerTool.findViewById(R.id.sticker_gridView);
        grid.performItemClick(null, 2, 2);
        idle();
        assertEquals(1, CollageActivity.templateView.getStickerCount());
        assertNull(CollageActivity.stickerTool);
        StickerItem sticker = CollageActivity.templateView.stickerView.getStickers().get(0);
        assertEquals(centre(BitmapDecoder.loadBitmap(activity, "common_sticker/cute/3.png")), centre(sticker.getLayer().getBitmap()));
        // A tap beside the sticker reaches the cell below it; a tap on the sticker selects it.
        AppState.selectedIndex = 0;
        tap(cell(1).getLeft() + cell(1).getWidth() / 2f, cell(1).getTop() + cell(1).getHeight() / 2f);
        assertEquals(1, AppState.selectedIndex);
        // The sticker's centre and far corner are mapped through its transform into templateView
        // coordinates. Tapping the centre selects the sticker, and the blue handle is drawn at the
        // mapped corner.
        float[] handle = {sticker.width / 2f, sticker.height / 2f, sticker.width, sticker.height};
        sticker.getTransformMatrix().mapPoints(handle);
        tap(handle[0], handle[1]);
        assertTrue(near(Color.BLUE, draw(CollageActivity.templateView).getPixel((int) handle[2], (int) handle[3])));
        // The saved picture leaves the selection's handles out.
        click(R.id.top_share);
        View container = activity.findViewById(R.id.collage_image_container);
        int[] at = new int[2], origin = new int[2];
        CollageActivity.templateView.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        Bitmap saved = BitmapFactory.decodeFile(AppState.filePath);
        // The handle point is shifted from templateView coordinates to the saved container's,
        // using both window locations. The saved picture must show no blue there.
        assertFalse(near(Color.BLUE, saved.getPixel((int) handle[2] + at[0] - origin[0], (int) handle[3] + at[1] - origin[1])));
    }
}
