package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.BitmapLayer;
import unnamed.ItemLayerView;
import unnamed.LayerListener;
import unnamed.StickerItem;
import unnamed.TouchController;
import unnamed.ViewportHost;

/**
 * The view that holds stickers, text bitmaps and the free editor's photos as layers. It draws them
 * in onDraw, so a capture of the view holds them, and hands touches to the layer list.
 */
public class StickerCanvasView extends View {

    /**
     * Null until initialize runs. Nearly every method uses it, so initialize must come first.
     */
    private ItemLayerView layers;
    private ViewportHost viewport;
    private TouchController touchController;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** First step: makes the layer list, the viewport and the touch controller. */
    public void initialize() {
        layers = new ItemLayerView();
        viewport = new ViewportHost(null);
        touchController = new TouchController(getContext());
        layers.enableDrawing();
    }

    /** Second step: joins the viewport and the touch controller to the layer list. */
    public void prepare() {
        layers.setViewport(viewport);
        layers.setTouchController(touchController);
        // Takes the current size, which is 0 x 0 before layout. onSizeChanged updates it
        // afterwards.
        layers.setViewportSize(getWidth(), getHeight());
    }

    public void setStickerCallBack(LayerListener listener) {
        layers.setTouchCallback(listener);
    }

    public void addSticker(BitmapLayer layer, Matrix rotation, Matrix translation, Matrix scale) {
        StickerItem item = new StickerItem(layer);
        item.setRotation(rotation);
        item.setTranslation(translation);
        item.appendScale(scale);
        layers.addItem(item);
    }

    /** Deselects, so no frame or handle is drawn; the layers stay. */
    public void clearSelection() {
        layers.cancelTouch();
    }

    /** Drops the outlined layers (photos) and keeps the stickers. */
    public void reset() {
        layers.clearItems();
    }

    public void removeCurrentSticker() {
        layers.removeActiveItem();
    }

    /** The number of layers that are not outlined, i.e. stickers and text. */
    public int getStickersCount() {
        return layers.countDisabledItems();
    }

    public List<StickerItem> getStickers() {
        return layers.getItems();
    }

    public Bitmap getResultBitmap() {
        return layers.exportBitmap();
    }

    public void setIsShowShadow(boolean show) {
        layers.setItemsEnabled(show);
    }

    public void release() {
        layers.releaseItems();
    }

    public void refreshStickers() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Uses layers, so initialize must run before the view is first sized.
        layers.setViewportSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layers.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = layers.onTouchEvent(event);
        // Redrawn after every event, handled or not, so moves and selection show at once.
        invalidate();
        // Returning false lets a touch that no layer handles fall through to the views below.
        return handled;
    }
}
