/*
 * Robolectric tests that open TemplateEditorActivity with four installed photos and frame mode on,
 * then drive its buttons, selectors and sliders as a user would. Most checks read the activity's
 * static fields, such as templateView, collageBitmaps, originalBitmaps and the open selector
 * panels. They draw cells and compare the pixels with the known colours in TestMedia.COLORS. Every
 * click and pick is followed by idle so that posted work finishes before anything is asserted. The
 * frame-mode flag is static, so @Before sets it before the activity is built and @After clears it.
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
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.ShareActivity;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateViewFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CollageActivityTest.*;

/**
 * The frame editor as the txt_fun tile opens it: four photos, frame mode on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorActivityTest {
    ArrayList<String> uris;
    TemplateEditorActivity activity;

    @Before
    public void start() throws Exception {
        // Set before the activity is built, so the editor opens in frame mode with the word
        // template pages in its catalogue.
        AppState.collageFrameMode = true;
        uris = TestMedia.install(4, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditorActivity.class);
        // The photos reach the activity as the "uris" string list extra.
        intent.putStringArrayListExtra("uris", uris);
        // setup runs create, start, post-create, resume and visible, so the views exist before
        // idle settles any posted work.
        activity = Robolectric.buildActivity(TemplateEditorActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void leaveFrameMode() {
        AppState.collageFrameMode = false;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void pick(AdapterView<?> list, int position) {
        // The child at the given index is passed as the clicked view, and the position doubles as
        // the id. This only works while that row is laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    static CollageCellView cell(int i) {
        // Cell i is child i of the image layout inside the static template view. The first test
        // reads cell 4, so the layout holds at least five cells.
        return (CollageCellView) ((ViewGroup) TemplateEditorActivity.templateView.findViewById(R.id.imgvwlayout)).getChildAt(i);
    }

    static TextStyle page() {
        // collageStyle is read by reflection. A different TextStyle object there means another
        // template page was applied.
        return ReflectionHelpers.getField(TemplateEditorActivity.templateView, "collageStyle");
    }

    @Test
    public void opensWithEachPhotoInsideTheMaskOfItsCell() {
        for (int i = 0; i < 4; i++) {
            Bitmap drawn = draw(cell(i));
            // Each cell's centre shows its own photo's colour, and the pixel at (2,2) is fully
            // transparent because the mask clipped the photo's corner.
            assertNear(TestMedia.COLORS[i], centre(drawn));
            assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
        }
        // With four photos, the fifth cell is hidden.
        assertEquals(View.INVISIBLE, cell(4).getVisibility());
    }

    @Test
    public void wordTemplateFromTheStripLaysThePhotosIntoItsLetters() {
        TextStyle first = page();
        AdapterView<?> strip = (AdapterView<?>) TemplateEditorActivity.templateSelector.findViewById(R.id.templateList);
        pick(strip, 1);
        // Position 1 of the strip is a word template, and picking it must replace the page object.
        assertNotSame(first, page());
        String[] letters = {"w", "s", "i", "h"};
        for (int i = 0; i < 4; i++) {
            // Each of the four layers now comes from a letter mask, in the order w, s, i, h, and
            // each cell still shows its own photo clipped by that mask.
            assertEquals("template/mask/4/extra/" + letters[i] + ".png", page().getLayers().get(i).getResourceName());
            Bitmap drawn = draw(cell(i));
            assertNear(TestMedia.COLORS[i], centre(drawn));
            assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
        }
    }

    @Test
    public void filterRowRecoloursTheSelectedCellAndCloseCommitsIt() {
        // Tapping cell 1 selects it, so the effect panel works on that photo.
        cell(1).performClick();
        click(R.id.effect);
        AdapterView<?> rows = (AdapterView<?>) TemplateViewFrame.filterSelector.findViewById(R.id.horizontalListView2);
        rows.getChildAt(9).performClick(); // LordKelvin warms the photo: less blue
        int warm = centre(picture(cell(1)));
        assertEquals(255, Color.alpha(warm));
        // Alpha stays at 255 and blue falls more than 12 below the source photo's blue.
        assertTrue(Color.blue(warm) < Color.blue(TestMedia.COLORS[1]) - 12);
        rows.getChildAt(24).performClick();
        int grey = centre(picture(cell(1)));
        // Row 24 makes the photo grey: red, green and blue end within 2 of each other.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
        TemplateViewFrame.filterSelector.findViewById(R.id.ivCloseEffect).performClick();
        idle();
        assertNull(TemplateViewFrame.filterSelector);
        // Closing clears the static filterSelector and commits the last preview into
        // collageBitmaps, so the stored photo equals the grey preview.
        assertEquals(grey, centre(TemplateEditorActivity.collageBitmaps.get(1)));
    }

    @Test
    public void selectedCellIsRotatedMirroredAndReset() {
        cell(1).performClick();
        // A tap stores the cell's index in the static AppState.selectedIndex.
        assertEquals(1, AppState.selectedIndex);
        click(R.id.rorate);
        // A quarter turn swaps the sides, so the width goes from 120 to 90. The cell shows the
        // same instance that is stored in collageBitmaps.
        assertEquals(90, TemplateEditorActivity.collageBitmaps.get(1).getWidth());
        assertSame(TemplateEditorActivity.collageBitmaps.get(1), picture(cell(1)));

        Bitmap marked = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        marked.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(marked).drawRect(45, 0, 90, 120, white);
        // A black bitmap whose right half (x from 45 to 90) is white replaces photo 1, so a mirror
        // shows up as the white half moving to the left.
        TemplateEditorActivity.collageBitmaps.set(1, marked);
        click(R.id.mirror);
        Bitmap mirrored = TemplateEditorActivity.collageBitmaps.get(1);
        // After mirroring, x 2 is white and x 87 is black: the two halves swapped sides.
        assertEquals(Color.WHITE, mirrored.getPixel(2, 60));
        assertEquals(Color.BLACK, mirrored.getPixel(87, 60));

        click(R.id.reset);
        // Reset brings back the original 120-pixel-wide photo and its colour, undoing both the
        // rotation and the mirror.
        assertEquals(120, TemplateEditorActivity.collageBitmaps.get(1).getWidth());
        assertNear(TestMedia.COLORS[1], centre(picture(cell(1))));
    }

    @Test
    public void swapButtonThenTapExchangesPhotosAndChangePhotoReplacesOne() {
        // The same photo again cancels the swap, so the next tap only selects.
        cell(0).performClick();
        click(R.id.swip);
        cell(0).performClick();
        // Tapping the same cell after swap cancels the swap, so the swap message is not visible.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.txtmessage).getVisibility());
        cell(1).performClick();
        // Cell 1 keeps its own photo because the tap only selected it.
        assertNear(TestMedia.COLORS[1], centre(TemplateEditorActivity.collageBitmaps.get(1)));
        cell(0).performClick();
        click(R.id.swip);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtmessage).getVisibility());
        cell(2).performClick();
        idle();
        // A tap on cell 2 while swap is armed exchanges photos 0 and 2 in both collageBitmaps and
        // originalBitmaps, and cell 2 then draws photo 0.
        assertNear(TestMedia.COLORS[2], centre(TemplateEditorActivity.collageBitmaps.get(0)));
        assertNear(TestMedia.COLORS[0], centre(TemplateEditorActivity.collageBitmaps.get(2)));
        assertNear(TestMedia.COLORS[2], centre(TemplateEditorActivity.originalBitmaps.get(0)));
        assertNear(TestMedia.COLORS[0], centre(draw(cell(2))));

        // Cell 2 is still selected after the swap, so the newly picked photo goes there.
        click(R.id.changePhoto);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries the fourth photo's uri back to the activity.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uris.get(3))));
        idle();
        // Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100 x 100 picture.
        Bitmap picked = TemplateEditorActivity.collageBitmaps.get(2);
        assertEquals(100, picked.getWidth());
        // The picked bitmap is stored as both the working photo and the original, and the cell
        // shows that same instance.
        assertSame(picked, TemplateEditorActivity.originalBitmaps.get(2));
        assertSame(picked, picture(cell(2)));
    }

    @Test
    public void contrastBlurSharpnessAndBlendCommitOrCancel() {
        cell(0).performClick();
        Bitmap original = TemplateEditorActivity.collageBitmaps.get(0);

        click(R.id.blur);
        // The blur button shows its slider row. Moving the slider previews a new bitmap in the
        // cell right away.
        assertTrue(TemplateEditorActivity.blurSeekbarLayout.isShown());
        TemplateEditorActivity.blurSeekBar.setProgress(200);
        assertNotSame(original, picture(cell(0)));
        click(R.id.ivCancelBlur);
        // Cancel puts the untouched original back in both the list and the cell.
        assertSame(original, TemplateEditorActivity.collageBitmaps.get(0));
        assertSame(original, picture(cell(0)));

        click(R.id.contrast);
        TemplateEditorActivity.contrastSeekBar.setProgress(40);
        // OK commits: the cell shows the new list entry, and its centre colour differs from the
        // original's.
        click(R.id.ivOkcontrast);
        Bitmap contrasted = TemplateEditorActivity.collageBitmaps.get(0);
        assertSame(contrasted, picture(cell(0)));
        assertFalse(near(centre(original), centre(contrasted)));

        click(R.id.sharpen);
        TemplateEditorActivity.sharpenSeekBar.setProgress(30);
        click(R.id.ivOkSharpness);
        // Sharpen with OK also replaces the stored bitmap with a new one.
        assertNotSame(contrasted, TemplateEditorActivity.collageBitmaps.get(0));

        click(R.id.blend);
        Bitmap before = TemplateEditorActivity.collageBitmaps.get(0);
        ((ViewGroup) activity.findViewById(R.id.blend_scrollView)).getChildAt(1).performClick();
        // Child 1 of the blend scroll view is a blend choice. OK commits a new bitmap, and the
        // cell shows that bitmap.
        click(R.id.ivOkBlend);
        assertNotSame(before, TemplateEditorActivity.collageBitmaps.get(0));
        assertSame(TemplateEditorActivity.collageBitmaps.get(0), picture(cell(0)));
    }

    @Test
    public void adjustSlidersSetBordersCornersAndRotation() {
        int left = ((ViewGroup.MarginLayoutParams) cell(2).getLayoutParams()).leftMargin;
        click(R.id.ly_adjust);
        SeekBar[] sliders = new SeekBar[4];
        for (int i = 0; i < 4; i++) {
            // Each adjust row holds its slider as child 1. The assertions below show that rows 0
            // to 3 set the outer border, inner border, corner radius and rotation.
            sliders[i] = (SeekBar) ((ViewGroup) TemplateEditorActivity.adjustView.getChildAt(i)).getChildAt(1);
        }
        sliders[0].setProgress(12);
        sliders[1].setProgress(6);
        sliders[2].setProgress(8);
        sliders[3].setProgress(25);
        // Progress 12 gives an outer width of 24, 6 gives an inner width of 12, 8 gives a radius
        // of 8 dp in pixels, and 25 gives a rotation of 10 degrees.
        assertEquals(24, (int) TemplateEditorActivity.templateView.getOuterWidth());
        assertEquals(12, (int) TemplateEditorActivity.templateView.getInnerWidth());
        assertEquals(DisplayUtil.dip2px(activity, 8), (int) TemplateEditorActivity.templateView.getRadius());
        assertEquals(10, TemplateEditorActivity.templateView.getRotationDegree());
        // A border change moves cell 2's left margin.
        assertNotEquals(left, ((ViewGroup.MarginLayoutParams) cell(2).getLayoutParams()).leftMargin);
        click(R.id.ly_adjust);
        // Closing and reopening the panel keeps the first three sliders where they were.
        click(R.id.ly_adjust);
        for (int i = 0; i < 3; i++) {
            assertEquals(new int[]{12, 6, 8}[i], ((SeekBar) ((ViewGroup) TemplateEditorActivity.adjustView.getChildAt(i)).getChildAt(1)).getProgress());
        }
    }

    @Test
    public void shadowTakesTheShapeOfTheMask() {
        click(R.id.ly_common);
        click(R.id.item_shadow);
        Bitmap drawn = draw(cell(0));
        int w = drawn.getWidth();
        // The pixel near the bottom-right corner is fully transparent, so the shadow does not fill
        // the cell's whole rectangle.
        assertEquals(0, Color.alpha(drawn.getPixel(w - 3, drawn.getHeight() - 3)));
        int x = w - 1;
        // Scans left along the middle row to the first non-transparent pixel. If the whole row
        // were transparent, x would reach -1 and getPixel would throw.
        while (Color.alpha(drawn.getPixel(x, drawn.getHeight() / 2)) == 0) {
            x--;
        }
        // That outermost painted pixel has red 0, so it belongs to the dark shadow rather than the
        // photo.
        assertEquals(0, Color.red(drawn.getPixel(x, drawn.getHeight() / 2)));
    }

    @Test
    public void colourFromTheBackgroundPanelFillsTheBackground() {
        click(R.id.ly_bg);
        AdapterView<?> colours = (AdapterView<?>) TemplateEditorActivity.backgroundSelector.findViewById(R.id.horizontalListView1);
        pick(colours, 0);
        int colour = ((ColorItem) colours.getAdapter().getItem(0)).getColor();
        // The chosen colour is stored on the view and is also the colour drawn at (1,1).
        assertEquals(colour, TemplateEditorActivity.templateView.backgroundColor);
        assertEquals(colour, draw(TemplateEditorActivity.templateView).getPixel(1, 1));
    }

    @Test
    public void anImageAfterABitmapBackgroundStillSaves() {
        TemplateViewFrame view = TemplateEditorActivity.templateView;
        // A bitmap drawable background is set first, then a plain image is set on top of it,
        // before the share.
        view.setViewGradientBackground(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        view.setBackgroundImageBitmap(image);
        click(R.id.top_share);
        // Saving still reaches the share screen.
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null picture empties the selected cell.
        cell(1).performClick();
        view.setSelectedBitmap(null, "");
        assertNull(cell(1).getDrawable());
    }

    @Test
    public void frameFromTheFrameStripIsDrawnOverTheCollage() {
        Bitmap before = draw(TemplateEditorActivity.templateView);
        click(R.id.ly_frame);
        pick((AdapterView<?>) TemplateEditorActivity.frameSelector.findViewById(R.id.frameList), 1);
        // Picking row 1 sets the static currentFrame, and the frame changes the pixel drawn at
        // (1,1).
        assertNotNull(TemplateEditorActivity.currentFrame);
        Bitmap framed = draw(TemplateEditorActivity.templateView);
        assertNotEquals(before.getPixel(1, 1), framed.getPixel(1, 1));
    }

    @Test
    public void stickerFromTheChooserLandsOnTheCanvas() {
        click(R.id.ly_sticker);
        pick((AdapterView<?>) TemplateEditorActivity.stickerView.findViewById(R.id.sticker_gridView), 0);
        // Picking the first sticker adds exactly one sticker to the view.
        assertEquals(1, TemplateEditorActivity.templateView.getStickerCount());
    }

    @Test
    public void typedTextIsAddedAsASticker() {
        click(R.id.ly_label);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello");
        dialog.findViewById(R.id.action_done).performClick();
        idle();
        // Done adds the typed text as one sticker and closes the dialog.
        assertEquals(1, TemplateEditorActivity.templateView.getStickerCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSavesTheCollageAndOpensTheShareScreen() {
        click(R.id.top_share);
        // The share button saves to the path stored in AppState.filePath.
        Bitmap saved = BitmapFactory.decodeFile(AppState.filePath);
        assertTrue(new File(AppState.filePath).getName().endsWith(".jpg"));
        // The saved JPEG is as wide as the collage container.
        assertEquals(activity.findViewById(R.id.collage_image_container).getWidth(), saved.getWidth());
        assertNear(TestMedia.COLORS[0], saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 4));
        // Quarter points check placement: photo 0 sits at the upper left and photo 3 at the lower
        // right. assertNear allows for JPEG being lossy.
        assertNear(TestMedia.COLORS[3], saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() * 3 / 4));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A selected photo's outline stays out of the saved picture.
        cell(1).performClick();
        click(R.id.top_share);
        // Saving with cell 1 selected gives the same picture, so the selection outline stays out
        // of the saved image.
        assertTrue(saved.sameAs(BitmapFactory.decodeFile(AppState.filePath)));
    }

    @Test
    public void backClosesAnOpenPanelThenAsksBeforeLeaving() {
        assertNotNull(TemplateEditorActivity.templateSelector);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The template selector is open at start, and back closes it instead of leaving.
        assertNull(TemplateEditorActivity.templateSelector);
        click(R.id.ly_back_container);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button keeps the activity open.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Back with no panel open asks again, and this time the negative button finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }
}
