/*
 * Robolectric tests that drive the rotation gesture detector, sticker and text layers, a text
 * cursor and the font list adapter by direct calls. Gesture tests feed synthetic two-finger
 * MotionEvents built by twoFingers and count the listener's callbacks. Layer tests draw into plain
 * bitmaps and compare the resulting pixels or transform matrices. Each test creates its own
 * objects from the shared application context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.TextFixedView;

import static org.junit.Assert.*;

/** The sticker layers, text layers and rotation gesture, driven by direct calls where no screen reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerGestureTest {
    Context context = RuntimeEnvironment.getApplication();

    /** A two-finger event in a view that sits 200 px down the screen (view coordinates given). */
    static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps the default id 0 and pointer 1 gets id 1, so the detector can tell the
        // two fingers apart.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        // Coordinates are placed 200 px lower and then moved back with offsetLocation. getX and
        // getY return the view positions passed in, while getRawX and getRawY stay 200 px lower,
        // as for a view sitting below the top of the screen.
        coords[0].y = y0 + 200;
        coords[1].x = x1;
        coords[1].y = y1 + 200;
        // Down time and event time are 0, there are two pointers, no meta or button state,
        // precision 1 on both axes, device 0, no edge flags, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        event.offsetLocation(0, -200);
        return event;
    }

    @Test
    public void rotationBeginsOnceTurnsWithEachMoveAndEndsOnce() {
        // calls[0] counts begins, calls[1] rotation updates and calls[2] ends. An array lets the
        // anonymous listener change the counts.
        final int[] calls = new int[3];
        RotationGestureDetector detector = new RotationGestureDetector(context,
                new RotationGestureDetector.OnRotationGestureListener() {
                    public boolean onRotationBegin(RotationGestureDetector d) { calls[0]++; return true; }
                    public boolean onRotation(RotationGestureDetector d) { calls[1]++; return true; }
                    public void onRotationEnd(RotationGestureDetector d) { calls[2]++; }
                });
        // Pointer index 1 sits in the index bits, so the event marks the second finger as the one
        // going down or up.
        int down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int up = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // the second finger lands on the right screen edge: the gesture waits
        detector.onTouchEvent(twoFingers(down, 100, 100, 315, 150));
        detector.onTouchEvent(twoFingers(up, 100, 100, 300, 150));
        // A finger that lands on the edge and lifts without moving gives no callbacks at all.
        assertArrayEquals(new int[]{0, 0, 0}, calls);
        detector.onTouchEvent(twoFingers(down, 100, 100, 315, 150));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 300, 150));
        // The first move after a fresh edge landing only begins the gesture, with no rotation call
        // for that move.
        assertArrayEquals(new int[]{1, 0, 0}, calls);
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 295, 175));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 290, 200));
        // Each of the two further moves turns the second finger around the first and gives one
        // rotation call.
        assertArrayEquals(new int[]{1, 2, 0}, calls);
        detector.onTouchEvent(twoFingers(up, 100, 100, 290, 200));
        // Lifting the second finger ends the gesture exactly once.
        assertArrayEquals(new int[]{1, 2, 1}, calls);
    }

    @Test
    public void photoLayerDrawsBeforeItHasABitmapAndKeepsTheBitmapItIsGiven() {
        BitmapLayer layer = new BitmapLayer(true, 0);
        // Drawing before any bitmap is set must not throw.
        layer.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        layer.setOutlined(false);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        layer.setBitmap(photo);
        // The layer hands back the same instance it was given.
        assertSame(photo, layer.getBitmap());
    }

    Bitmap render(BitmapLayer layer) {
        Bitmap out = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(out));
        return out;
    }

    @Test
    public void textLayerOnASmallerBaseShowsItsTextAtTheSameSizeEveryDraw() {
        TextBitmapLayer layer = new TextBitmapLayer(new TextFormat(context, "Hello"), 1000);
        layer.buildBitmap();
        // The built bitmap is replaced with one half as wide and half as high, so the layer must
        // draw from a base smaller than its text.
        layer.setBitmap(Bitmap.createBitmap(layer.getWidth() / 2, layer.getHeight() / 2, Bitmap.Config.ARGB_8888));
        Bitmap first = render(layer);
        Bitmap second = render(layer);
        int[] pixels = new int[600 * 600];
        first.getPixels(pixels, 0, 600, 0, 0, 600, 600);
        boolean shown = false;
        // Any non-zero pixel counts as visible text.
        for (int p : pixels) shown |= p != 0;
        assertTrue(shown);
        // Two draws of the same layer must give identical pixels, so the second draw shows the
        // text at the same size as the first.
        assertTrue(first.sameAs(second));
    }

    @Test
    public void clonedStickerKeepsItsTransform() throws Exception {
        StickerItem sticker = new StickerItem(new BitmapLayer(true, 0));
        Matrix move = new Matrix();
        move.setTranslate(30, 40);
        sticker.setTranslation(move);
        Matrix twice = new Matrix();
        twice.setScale(2, 2);
        // After the 30,40 translation, a 2x scale is appended to the transform.
        sticker.appendScale(twice);
        StickerItem copy = (StickerItem) sticker.clone();
        assertEquals(sticker.getTransformMatrix(), copy.getTransformMatrix());
        copy.appendScale(twice);
        // Scaling the copy again must not change the original, so the clone keeps a matrix of its
        // own.
        assertNotEquals(sticker.getTransformMatrix(), copy.getTransformMatrix());
    }

    @Test
    public void cursorBlinksAgainAfterItStopped() {
        TextCursor cursor = new TextCursor(new TextFixedView(context, null));
        cursor.startBlink();
        cursor.stopBlink();
        cursor.startBlink();
        // There are no assertions: the test passes if restarting the blink after a stop throws
        // nothing.
        cursor.stopBlink();
    }

    @Test
    public void lastFontRowReusingAFullRowShowsNoOtherFont() {
        FontListAdapter adapter = new FontListAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        // The last row is drawn into the view first used for row 0, so any font left over from row
        // 0 must be cleared.
        row = adapter.getView(adapter.getCount() - 1, row, parent);
        TextView second = row.findViewById(R.id.font_name2);
        assertEquals("", second.getText().toString());
        // The empty second slot must not keep a click listener from the reused row.
        assertFalse(second.hasOnClickListeners());
    }
}
