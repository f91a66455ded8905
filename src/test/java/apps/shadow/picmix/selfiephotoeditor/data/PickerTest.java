/*
 * Checks the photo-picker screens. It covers the album list and its photo counts, opening an album
 * into a grid, the strip of chosen photos and its chosen/limit counter, and back handling. It also
 * covers the toast shown for empty media, and which editor each picker's OK button starts and with
 * which uris. setUp installs five photos in two albums and runs AsyncTasks inline, so album
 * loading is done before the asserts. JourneyTest reuses pick, so its order is relied on
 * elsewhere: click the album row, idle, then click the grid items.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.CollageActivity;
import unnamed.TemplateEditorActivity;
import unnamed.TestMedia;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestMedia.install(5, 2);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the album at position and clicks the photo at each of the given grid positions. */
    static void pick(android.app.Activity a, int album, int... photos) {
        ListView albums = a.findViewById(R.id.listView1);
        // A null view is passed, so the album click must work from the position alone. The idle
        // afterwards lets the grid for that album be filled.
        albums.performItemClick(null, album, 0);
        shadowOf(getMainLooper()).idle();
        GridView grid = a.findViewById(R.id.gridView);
        for (int p : photos) {
            // Each item view is built from the adapter rather than taken from the grid's children,
            // so clicks work even before the grid has laid out. The position doubles as the item
            // id.
            grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        }
    }

    @Test
    public void albumsWithCountsThenPhotosGoToTheBarAndOutAgain() {
        MultiPhotoSelectorActivity a = Robolectric.buildActivity(MultiPhotoSelectorActivity.class).setup().get();
        ListView albums = a.findViewById(R.id.listView1);
        assertEquals(2, albums.getAdapter().getCount());
        View row = albums.getAdapter().getView(0, null, albums);
        assertEquals("Album1", text(row, R.id.title));
        assertEquals("(3)", text(row, R.id.info));
        assertEquals("0/9", text(a.getWindow().getDecorView(), R.id.tx_middle));

        pick(a, 0, 0, 2);
        assertEquals("Album1", text(a.getWindow().getDecorView(), R.id.tx_title));
        assertEquals(3, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("2/9", text(a.getWindow().getDecorView(), R.id.tx_middle));

        // Each chosen photo is one child of the first child of photoChooseBarView1. Clicking a
        // child removes it: 2 children and "2/9" become 1 child and "1/9".
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.photoChooseBarView1)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(0).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("1/9", text(a.getWindow().getDecorView(), R.id.tx_middle));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void anAlbumOpenedAgainShowsThreePhotosARow() {
        MultiPhotoSelectorActivity a = Robolectric.buildActivity(MultiPhotoSelectorActivity.class).setup().get();
        // Opens album 0, goes back, then opens album 1. This checks that a grid shown a second
        // time still lays out three columns.
        pick(a, 0);
        a.findViewById(R.id.btBack).performClick();
        pick(a, 1);
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(3, grid.getNumColumns());
        // The expected cell width is the grid width less 30, divided among the three columns with
        // integer division.
        assertEquals((grid.getWidth() - 30) / 3, grid.getChildAt(0).getWidth());
    }

    @Test
    public void okWithNothingChosenStartsNothing() {
        MultiPhotoSelectorActivity a = Robolectric.buildActivity(MultiPhotoSelectorActivity.class).setup().get();
        a.findViewById(R.id.btOK).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backFromThePhotosShowsTheAlbumsThenClosesTheScreen() {
        MultiPhotoSelectorActivity a = Robolectric.buildActivity(MultiPhotoSelectorActivity.class).setup().get();
        // The first back leaves the photo grid for the list titled "Albums". Only a back from the
        // album list closes the screen.
        pick(a, 1);
        a.findViewById(R.id.btBack).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Albums", text(a.getWindow().getDecorView(), R.id.tx_title));
        assertFalse(a.findViewById(R.id.gridView).isShown());
        // The back key does the same from another album's photos.
        pick(a, 0);
        // Both key down and key up are sent, so the back is handled whichever of the two events
        // the activity acts on.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertFalse(a.findViewById(R.id.gridView).isShown());
        assertTrue(a.findViewById(R.id.listView1).isShown());
        a.findViewById(R.id.btBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoPhotosThePickerSaysSo() throws Exception {
        // Reinstalls zero photos over setUp's five, so the single-photo picker finds nothing when
        // it loads.
        TestMedia.install(0, 1);
        Robolectric.buildActivity(SinglePhotoSelectorActivity.class).setup();
        assertEquals("No picture!", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the first and third photo of the first album and returns what OK starts. */
    static Intent pickAndConfirm(Class<? extends android.app.Activity> picker, String counter) {
        android.app.Activity a = Robolectric.buildActivity(picker).setup().get();
        pick(a, 0, 0, 2);
        assertEquals(counter, text(a.getWindow().getDecorView(), R.id.tx_middle));
        a.findViewById(R.id.btOK).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void okStartsEachPickersEditorWithTheChosenUris() {
        // The first album's grid positions 0 and 2 are expected to resolve to media ids 1 and 5.
        String one = "content://media/external/images/media/1", five = "content://media/external/images/media/5";
        Intent free = pickAndConfirm(FreeMultiPhotoSelectorActivity.class, "2/9");
        assertEquals(FreeCollageActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(Arrays.asList(one, five), free.getStringArrayListExtra("uris"));
        // The single picker caps at one photo, so the second click (position 2) is not added: the
        // counter reads "1/1" and only the first uri is sent.
        Intent square = pickAndConfirm(FreeSinglePhotoSelectorActivity.class, "1/1");
        assertEquals(FreeCollageActivity.class.getName(), square.getComponent().getClassName());
        assertEquals(Arrays.asList(one), square.getStringArrayListExtra("uris"));
        // This picker's limit is 4, yet it still forwards both chosen uris in order.
        Intent words = pickAndConfirm(CollagePhotoSelectorFrame.class, "2/4");
        assertEquals(TemplateEditorActivity.class.getName(), words.getComponent().getClassName());
        assertEquals(Arrays.asList(one, five), words.getStringArrayListExtra("uris"));
        Intent grid = pickAndConfirm(CollagePhotoSelector.class, "2/9");
        assertEquals(CollageActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(Arrays.asList(one, five), grid.getStringArrayListExtra("uris"));
    }
}
