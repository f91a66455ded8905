/*
 * Keeps an ordered list of StickerItem layers over a viewport, draws them, routes touches to them
 * and renders them into an export bitmap. List order is stacking order: index 0 is drawn first,
 * hit tests walk from the end, and a single tap moves the hit item to the end. A TouchController
 * holds the active item and its rotate and action handles. A GestureDetector, built on the first
 * setTouchController call, reports down, double-tap and tap events to a LayerListener. Layers
 * marked outlined are handled apart: releaseItems clears their shadows, clearItems drops them, and
 * setItemsEnabled switches their shadows. setTouchController must come before onTouchEvent, and
 * setViewport before exportBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class ItemLayerView extends OverlayManager {

    private ViewportHost canvasMetrics;
    private TouchController touchHandler;
    private List<StickerItem> items = new LinkedList<StickerItem>();
    /**
     * draw renders nothing until enableDrawing is called, and that includes exportBitmap's canvas.
     */
    private boolean drawingEnabled;
    private GestureDetector gestureDetector;
    /**
     * When set, drawn last, above the items and the selection.
     */
    private BitmapDrawable overlay;

    /**
     * Set or cleared only on ACTION_DOWN, and returned by getActiveItem. removeActiveItem clears
     * the controller's active item but does not touch this field.
     */
    StickerItem pressedItem;
    private LayerListener itemListener;

    @Override
    public void addItem(StickerItem item) {
        items.add(item);
    }

    @Override
    public List<StickerItem> getItems() {
        return items;
    }

    @Override
    public void removeItem(StickerItem item) {
        items.remove(item);
    }

    @Override
    public void enableDrawing() {
        drawingEnabled = true;
    }

    @Override
    public void disableDrawing() {
        drawingEnabled = false;
    }

    /**
     * Clears the shadow on every outlined layer, then empties the list while holding its lock.
     */
    @Override
    public void releaseItems() {
        if (items == null) {
            return;
        } else {

            int size = items.size();
            if (items.size() > 0) {
                for (int i = 0; i < size; i++) {
                    StickerItem outline;
                    outline = this.items.get(i);

                    if (outline.getLayer().isOutlined()) {
                        outline.getLayer().clearShadow();
                    }
                }
            }
            synchronized (items) {
                items.clear();
            }

        }
    }

    /**
     * Keeps only items whose layer is not outlined, in their order, in a new list. Example: [A
     * outlined, B, C outlined] becomes [B].
     */
    @Override
    public void clearItems() {
        int count = items.size();
        if (items == null || count <= 0) {
            return;
        }
        StickerItem item;
        List<StickerItem> filterItems = new LinkedList<StickerItem>();

        for (int i = 0; i < count; i++) {
            item = items.get(i);

            if (!item.getLayer().isOutlined()) {
                filterItems.add(items.get(i));
            }
        }
        items.clear();
        items = null;
        items = filterItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts layers that are not outlined. Example: one outlined layer and two plain ones give 2.
     */
    @Override
    public int countDisabledItems() {
        int disabledCount = 0;
        if (items != null && items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {
                StickerItem item = items.get(i);
                if (!item.getLayer().isOutlined()) {
                    disabledCount++;
                }
            }
        }
        return disabledCount;
    }

    @Override
    public void setViewport(ViewportHost host) {
        canvasMetrics = host;
    }

    /**
     * The detector is built once with the first controller's context; later calls only swap the
     * controller.
     */
    @Override
    public void setTouchController(TouchController controller) {
        touchHandler = controller;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(touchHandler.getContext(), new GestureListener());
        }
    }

    @Override
    public void removeActiveItem() {
        StickerItem item = touchHandler.getActiveItem();
        if (item != null) {
            items.remove(item);
            touchHandler.setActiveItem(null);
        }

    }

    @Override
    public BitmapLayer getActiveItemState() {
        StickerItem item = touchHandler.getActiveItem();
        if (item != null) {
            return item.getLayer();
        } else {
            return null;
        }
    }

    @Override
    public void cancelTouch() {
        if (touchHandler != null) {
            touchHandler.selected = false;
        }
    }

    /**
     * The offsets are replaced, not added to, and items whose layer uses a fixed size are left
     * unmoved.
     */
    @Override
    public void moveActiveItem(int dx, int dy) {
        StickerItem item = touchHandler.getActiveItem();
        if (item != null) {
            boolean useFixedSize = item.getLayer().isUseFixedSize();
            if (!useFixedSize) {
                item.offsetX = dx;
                item.offsetY = dy;
            }
        }
    }
    /**
     * Walks from the last item, so the topmost hit wins; unselectable items are skipped, and null
     * means nothing was hit.
     */
    @Override
    public StickerItem findItemAt(float x, float y) {
        int count = getItemCount();
        StickerItem item;
        for (int i = count - 1; i >= 0; --i) { // front to back
            item = items.get(i);
            if (item.selectable && item.containsPoint(x, y)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Same hit test as findItemAt, and it also reports the hit layer through onLayerAdded.
     */
    @Override
    public StickerItem selectItemAt(float x, float y) {
        StickerItem item;

        for (int i = getItemCount() - 1; i >= 0; --i) { // front to back
            item = items.get(i);
            if (item.selectable && item.containsPoint(x, y)) {
                if (itemListener != null) {
                    itemListener.onLayerAdded(item.getLayer());
                }
                return item;
            }
        }

        return null;
    }

    /**
     * On ACTION_DOWN, handles of the current item take priority. A rotate-handle hit goes straight
     * to the controller and skips the gesture detector. An action-handle hit first notifies
     * onStart. Any other down selects the topmost item under the finger, or clears the selection
     * and notifies onStop. Every other event goes to both the detector and the controller, and the
     * controller's result is returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchHandler.hitsRotateHandle((int) event.getX(), (int) event.getY())) {
                return touchHandler.onTouchEvent(event);
            }
            else if (touchHandler.hitsActionHandle((int) event.getX(), (int) event.getY())) {
                if (itemListener != null) {
                    itemListener.onStart();
                }
                return touchHandler.onTouchEvent(event);
            } else {
                StickerItem item = findItemAt(event.getX(), event.getY());
                if (item != null) {
                    touchHandler.selected = true;
                    pressedItem = item;
                    touchHandler.setActiveItem(item);

                } else { // Standard deselection
                    touchHandler.setActiveItem(null);
                    pressedItem = null;
                    if (itemListener != null) {
                        itemListener.onStop();
                    }
                }
            }

        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        return touchHandler.onTouchEvent(event);
    }

    /**
     * Order: viewport, items from back to front, controller decorations, then the overlay.
     */
    @Override
    public void draw(Canvas canvas) {
        if (drawingEnabled) {

            if (canvasMetrics != null) {
                canvasMetrics.draw(canvas);
            }

            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).draw(canvas);
                }
            }

            if (touchHandler != null) {
                touchHandler.draw(canvas);
            }

            if (overlay != null) {
                overlay.draw(canvas);
            }
        }

    }

    @Override
    public void setViewportSize(int width, int height) {
        if (canvasMetrics != null) {
            canvasMetrics.setWidth(width);
            canvasMetrics.setHeight(height);
        }
    }

    @Override
    public Bitmap exportBitmap() {

        // Stop rendering the selection box before exporting.
        if (touchHandler != null && touchHandler.selected) {
            touchHandler.selected = false;
        }

        // The screen-sized drawing is scaled to the target size. Example: a 540×720 viewport with
        // a 1080×1440 target gives scale 2 on both axes.
        int targetWidth = canvasMetrics.getTargetWidth();
        int targetHeight = canvasMetrics.getTargetHeight();

        float scaleX = (float) targetWidth / canvasMetrics.getWidth();
        float scaleY = (float) targetHeight / canvasMetrics.getHeight();

        // ARGB_8888 starts fully transparent, so areas left uncovered by the viewport and items
        // stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleX, scaleY);
        draw(canvas);
        return bitmap;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Return values from this listener are ignored, since onTouchEvent discards the detector's
         * result.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            // Notify about the item below the finger
            StickerItem item = findItemAt(e.getX(), e.getY());

            if (item != null) {

                if (itemListener != null) {
                    itemListener.onLayerChanged(item.getLayer());
                }
            } else {
                if (itemListener != null) {
                    itemListener.onStop();
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (itemListener != null) {
                itemListener.onReset();

            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * A tap selects the topmost hit item, notifies onLayerAdded, then moves it to the end of
         * the list. Example: tapping A in [A, B, C] gives [B, C, A].
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // select the item below finger
            StickerItem item = selectItemAt(e.getX(), e.getY());
            if (item != null) {
                // move the selected item on top of the others
                removeItem(item);
                addItem(item);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    }

    @Override
    public void setTouchCallback(LayerListener listener) {
        this.itemListener = listener;
    }

    @Override
    public StickerItem getActiveItem() {
        return pressedItem;
    }

    /**
     * Only outlined layers are affected: their shadow is shown or hidden, under the list's lock.
     */
    @Override
    public void setItemsEnabled(boolean isEnabled) {
        StickerItem item;
        if (items == null)
            return;
        synchronized (items) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);

                    if (item.getLayer().isOutlined()) {
                        item.getLayer().setShowShadow(isEnabled);
                    }
                }
            }
        }
    }
}
