/*
 * Keeps a stack of sticker items on a shared canvas and routes touch input to them. List order is
 * the z-order: draw paints from first to last, while hit tests walk from last to first so the
 * topmost item wins, and a single tap moves the hit item to the end. A press goes first to the
 * TouchController's rotate and action handles, then to hit testing, then through a GestureDetector
 * and finally to the controller. Changes are reported through the optional LayerListener, and
 * setTouchController must be called before onTouchEvent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class OverlayManager {

	/**
	 * Adding, removing, clearing and drawing lock on this list; getItems returns it directly, so
	 * callers share it.
	 */
	private List<StickerItem> items = new LinkedList<StickerItem>();

	StickerItem activeItem;

	private BitmapDrawable background;

	private TouchController touchController;

	private ViewportHost viewport;
	
	private LayerListener touchCallback;

	private GestureDetector gestureDetector;

	/**
	 * Set under this object's monitor; while it is false, draw only clears the canvas.
	 */
	private boolean drawEnabled;



	public void addItem(StickerItem item) {
		synchronized (items) {
			((LinkedList<StickerItem>) items).addLast(item);
		}
	}

	public List<StickerItem> getItems() {
		return items;
	}

	public void removeItem(StickerItem item) {
		synchronized (items) {
			items.remove(item);	
		}
		
	}
	
	/**
	 * Shows or hides the shadow only on layers marked outlined; other layers are left untouched.
	 */
	public void setItemsEnabled(boolean value) {
		if (items != null) {
			synchronized (items) {
				if (items.size() > 0) {
					for (int index = 0; index < items.size(); index++) {
						StickerItem item = items.get(index);
						if (item.getLayer().isOutlined()) 
							item.getLayer().setShowShadow(value);
					}
				}
			}	
		}
	}
	public void enableDrawing() {
		synchronized (this) {
			drawEnabled = true;
		}
	}
	public void disableDrawing() {
		synchronized (this) {
			drawEnabled = false;			
		}
	}
	/**
	 * Clears the shadow of each outlined layer, then empties the list under its lock.
	 */
	public void releaseItems() {
		if (items != null) {
			if (items.size() > 0) {
				for (int index = 0; index < items.size(); index++) {
					StickerItem item = items.get(index);
					if (item.getLayer().isOutlined()) 
						item.getLayer().clearShadow();
				}
			}	
			
			synchronized (items) {
				items.clear();
			}
		}
		 
	}
	public void clearItems() {
		synchronized (items) {
			items.clear();
		}
	}
	public int getItemCount() {
		return items.size();
	}
	/**
	 * Counts the items whose layer is not outlined, which are the ones setItemsEnabled skips.
	 */
	public int countDisabledItems() {
		int count = 0;
		if (items != null) {
			if (items.size() > 0) {
				for (int index = 0; index < items.size(); index++) {
					StickerItem item = items.get(index);
					if (!item.getLayer().isOutlined())
						count++;
				}
			}
		}
		return count;
	}

	public void setViewport(ViewportHost host) {
		this.viewport = host;
	}

	/**
	 * The gesture detector is built once from the first controller's context, and later
	 * controllers reuse it.
	 */
	public void setTouchController(TouchController controller) {
		this.touchController = controller;
		if (gestureDetector == null)
			gestureDetector = new GestureDetector(
					touchController.getContext(), new GestureHandler());
	}

	public void removeActiveItem() {
		StickerItem item = touchController.getActiveItem();
		if (item != null) {
			removeItem(item);
			touchController.setActiveItem(null);
		}
	}
	public BitmapLayer getActiveItemState() {
		StickerItem item = touchController.getActiveItem();
		if (item != null)
			return item.getLayer();
		else
			return null;
	}

	public void cancelTouch() {
		if (touchController != null)
			touchController.selected = false;
	}

	/**
	 * Items whose layer uses a fixed size ignore the offset.
	 */
	public void moveActiveItem(int offsetX, int offsetY) {
		StickerItem item = touchController.getActiveItem();
		if (item != null) {
			if (!item.getLayer().isUseFixedSize()) {
				item.offsetX = offsetX;
				item.offsetY = offsetY;
			}
		}
	}

	/**
	 * Scans from the end so the most recently added or raised item is found first; only selectable
	 * items count.
	 */
	public StickerItem findItemAt(float x, float y) {
		StickerItem foundItem = null;
		for (int index = getItemCount() - 1; index >= 0; index--) {
			StickerItem item = items.get(index);
			if (item.selectable) {
				if (item.containsPoint(x, y)) {
					foundItem = item;
					break;
				}
			}
		}
		return foundItem;
	}

	/**
	 * Same search as findItemAt, but the hit item's layer is also reported through onLayerAdded.
	 */
	public StickerItem selectItemAt(float x, float y) {
		StickerItem answer = null;
		for (int index = getItemCount() - 1; index >= 0; index--) {
			StickerItem item = items.get(index);
			if (item.selectable) {
				if (item.containsPoint(x, y)) {
					answer = item;
					if (touchCallback != null)
						touchCallback.onLayerAdded(answer.getLayer());
					break;
				}
			}
		}

		return answer;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Handles are checked before items so a handle lying over another sticker keeps control;
		// these presses bypass the gesture detector.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (touchController.hitsRotateHandle((int) event.getX(),
					(int) event.getY())) {
				return touchController.onTouchEvent(event);
			}
			if (touchController.hitsActionHandle((int) event.getX(),
					(int) event.getY())) {
				if (touchCallback != null)
					touchCallback.onStart();
				return touchController.onTouchEvent(event);
			}
			StickerItem item = findItemAt(event.getX(), event.getY());
			if (item != null) {
				touchController.selected = true;
				activeItem = item;
				touchController.setActiveItem(activeItem);
			} else {
				touchController.setActiveItem(null);
				activeItem = null;
				if (touchCallback != null)
					touchCallback.onStop();
			}
		}

		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		return touchController.onTouchEvent(event);
	}

	public void draw(Canvas canvas) {
		// Clearing first leaves transparent pixels wherever nothing is drawn; the layers then go
		// viewport, items, controller, and the background last, on top.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (drawEnabled) {
			if (viewport != null)
				viewport.draw(canvas);
			synchronized (this.items) {
				if (items != null) {
					for (int index = 0; index < items.size(); index++) {
						StickerItem item = items.get(index);
						item.draw(canvas);
					}
				}	
			}
			
			if (touchController != null)
				touchController.draw(canvas);

			if (background != null)
				background.draw(canvas);
		}
		
	}

	public void setViewportSize(int width, int height) {
		if (viewport != null) {
			viewport.setWidth(width);
			viewport.setHeight(height);
		}
	}

	/**
	 * Clears the selection flag before drawing. As in draw, the export is empty unless drawing is
	 * enabled, and setViewport must have been called.
	 */
	public Bitmap exportBitmap() {
		if (touchController != null) {
			if (touchController.selected)
				touchController.selected = false;
		}
		int currentWidth = viewport.getWidth();
		int currentHeight = viewport.getHeight();
		// Scales from target size to current size, e.g. 1080 current over 720 target gives 1.5; a
		// target size of 0 yields an infinite scale.
		float scaleX = (float) currentWidth / viewport.getTargetWidth();
		float scaleY = (float) currentHeight / viewport.getTargetHeight();

		Bitmap bitmap = Bitmap.createBitmap(currentWidth, currentHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(scaleX, scaleY);
		this.draw(canvas);
		
		return bitmap;
	}
	public void setTouchCallback(LayerListener callback) {
		this.touchCallback = callback;
	}
	public StickerItem getActiveItem() {
		return activeItem;
	}

	class GestureHandler extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			StickerItem item = findItemAt(e.getX(), e.getY());
			if (item != null) {
				if (touchCallback != null)
					touchCallback.onLayerChanged(item.getLayer());
			} else {
				if (touchCallback != null)
					touchCallback.onStop();
			}
			// onTouchEvent ignores the detector's return value, so returning false does not change
			// event routing.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Removing and re-adding moves the tapped item to the end of the list, so it is drawn
			// last and hit first.
			StickerItem item = selectItemAt(e.getX(), e.getY());
			if (item != null) {
				removeItem(item);
				addItem(item);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (touchCallback != null)
				touchCallback.onReset();
			return false;
		}
	}
}
