package apps.shadow.picmix.selfiephotoeditor.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BitmapLayer;
import unnamed.LayerListener;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {
    StickerCanvasView view;
    BitmapLayer tapped;
    long time = 10000;

    BitmapLayer add(int color, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        BitmapLayer layer = new BitmapLayer(720);
        layer.setBitmap(bitmap);
        Matrix translation = new Matrix();
        translation.postTranslate(x, y);
        view.addSticker(layer, new Matrix(), translation, new Matrix());
        return layer;
    }

    void touch(int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    void gesture(float x, float y, float toX, float toY) {
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, x, y);
        if (toX != x || toY != y) {
            touch(MotionEvent.ACTION_MOVE, toX, toY);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    Bitmap drawn() {
        Bitmap out = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void stickersAreSelectedDraggedDeletedAndDrawnWithoutHandles() {
        view = new StickerCanvasView(RuntimeEnvironment.getApplication(), null);
        view.initialize();
        view.prepare();
        view.layout(0, 0, 300, 300);
        view.setStickerCallBack(new LayerListener() {
            public void onStart() {
                view.removeCurrentSticker();
            }
            public void onStop() {
            }
            public void onLayerAdded(BitmapLayer layer) {
                tapped = layer;
            }
            public void onLayerChanged(BitmapLayer layer) {
            }
            public void onReset() {
            }
        });
        BitmapLayer red = add(Color.RED, 30, 30);
        BitmapLayer blue = add(Color.BLUE, 180, 180);

        assertFalse(view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 290, 10, 0)));
        gesture(60, 60, 60, 60);
        assertSame(red, tapped);
        assertSame(red, view.getStickers().get(1).getLayer());

        gesture(60, 60, 100, 80);
        float[] corner = {0, 0};
        view.getStickers().get(1).getTransformMatrix().mapPoints(corner);
        assertEquals(70, corner[0], 0.01);
        assertEquals(50, corner[1], 0.01);

        gesture(70, 50, 70, 50);
        assertEquals(1, view.getStickers().size());
        assertSame(blue, view.getStickers().get(0).getLayer());

        gesture(210, 210, 210, 210);
        assertNotEquals(0, drawn().getPixel(176, 176));
        view.clearSelection();
        Bitmap out = drawn();
        assertEquals(Color.BLUE, out.getPixel(210, 210));
        assertEquals(0, out.getPixel(100, 80));
        assertEquals(0, out.getPixel(176, 176));
        assertEquals(0, out.getPixel(244, 244));

        gesture(210, 210, 210, 210);
        gesture(240, 240, 150, 270);
        float[] far = {60, 60};
        view.getStickers().get(0).getTransformMatrix().mapPoints(far);
        assertEquals(150, far[0], 0.5);
        assertEquals(270, far[1], 0.5);
    }
}
