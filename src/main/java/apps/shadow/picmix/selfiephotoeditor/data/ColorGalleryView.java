package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorChangeListener;
import unnamed.ColorPalette;
import unnamed.DisplayUtil;

/**
 * A row of the palette colours that scrolls sideways under a mark in the middle; the colour that
 * stops under the mark goes to the listener.
 */
public class ColorGalleryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int markHeight;
    private int itemSize;
    private int spacing;
    private boolean showMark;
    /**
     * Index of the colour under the mark. setPointTo keeps it within 0..colorCount-1.
     */
    private int pointed;
    /**
     * Pixels the row has been dragged since it last settled. It goes back to 0 whenever a colour
     * is pointed.
     */
    private float offset;
    /**
     * X of the previous touch event, so each move adds only the step since then.
     */
    private float lastX;
    private ColorChangeListener listener;

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureItems(10, 40, 0, true);
    }

    /** Sizes in dp: the mark's height above the row, the side of a colour cell, the gap between cells. */
    public void configureItems(int markHeight, int itemSize, int spacing, boolean showMark) {
        this.markHeight = DisplayUtil.dip2px(getContext(), markHeight);
        this.itemSize = DisplayUtil.dip2px(getContext(), itemSize);
        this.spacing = DisplayUtil.dip2px(getContext(), spacing);
        this.showMark = showMark;
        invalidate();
    }

    /** Scrolls the colour at index under the mark and tells the listener. */
    public void setPointTo(int index) {
        // Clamped so that a drag past either end settles on the first or the last colour.
        pointed = Math.max(0, Math.min(ColorPalette.colorCount - 1, index));
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(ColorPalette.getColor(pointed));
        }
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = itemSize + spacing;
        // Left edge of cell 0, placed so the pointed cell is centred and then shifted by the drag.
        // With width 400, cell 40, pointed 2 and no drag: 200 - 20 - 80 = 100, so cell 2 starts at
        // 180.
        float left = getWidth() / 2f - itemSize / 2f - pointed * cell + offset;
        for (int i = 0; i < ColorPalette.colorCount; i++) {
            paint.setColor(ColorPalette.getColor(i));
            canvas.drawRect(left + i * cell, markHeight, left + i * cell + itemSize, markHeight + itemSize, paint);
        }
        if (showMark) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(getWidth() / 2f - markHeight / 4f, 0, getWidth() / 2f + markHeight / 4f, markHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                offset += event.getX() - lastX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A drag to the right (positive offset) brings earlier colours under the mark, so
                // the steps are subtracted. An offset of 95 with 40 px cells rounds to 2, two
                // colours back.
                setPointTo(pointed - Math.round(offset / (itemSize + spacing)));
                break;
        }
        // Taken for every action, so ACTION_DOWN sets the base before the first move.
        lastX = event.getX();
        // Returning true keeps the gesture coming here; otherwise MOVE and UP would not arrive.
        return true;
    }
}
