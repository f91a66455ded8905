package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks the two colours of a gradient: a palette row for the start colour on top, the gradient in
 * the middle and a palette row for the end colour below; a tap on a row takes the colour under it.
 */
public class GradientPicker extends View {

    private final int[] initialColors;
    private final int[] colors;
    private final Paint paint = new Paint();

    public GradientPicker(Context context, int[] colors) {
        super(context);
        // Both arrays are copies, so the caller's array never changes. The array needs at least
        // two entries, because colours 0 and 1 are used.
        this.initialColors = colors.clone();
        this.colors = colors.clone();
        setMinimumHeight(DisplayUtil.dip2px(context, 160));
    }

    /** Back to the colours the picker was made with. */
    public void reset() {
        // The copy is made in place because colors is final. reset can run any number of times.
        System.arraycopy(initialColors, 0, colors, 0, colors.length);
        invalidate();
    }

    public Drawable getGradientDrawable() {
        // This is a clone, so later picks don't alter a drawable that was already handed out.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.clone());
    }

    private int paletteIndex(float x) {
        // x is mapped across the width onto palette cells; with 20 colours and a width of 400, x =
        // 130 gives cell 6. The clamp catches touches past either edge.
        int index = (int) (x * ColorPalette.colorCount / getWidth());
        return Math.max(0, Math.min(ColorPalette.colorCount - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The view has four equal rows: 0 is the start palette, 1 and 2 the gradient, 3 the
            // end palette. Taps on the gradient change nothing.
            int row = (int) (event.getY() * 4 / getHeight());
            if (row == 0) {
                colors[0] = ColorPalette.getColor(paletteIndex(event.getX()));
            } else if (row == 3) {
                colors[1] = ColorPalette.getColor(paletteIndex(event.getX()));
            }
            invalidate();
        }
        // Every event is consumed, so the gesture's ACTION_UP still reaches this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / 4f;
        float cell = (float) getWidth() / ColorPalette.colorCount;
        for (int i = 0; i < ColorPalette.colorCount; i++) {
            paint.setColor(ColorPalette.getColor(i));
            canvas.drawRect(i * cell, 0, (i + 1) * cell, row, paint);
            canvas.drawRect(i * cell, row * 3, (i + 1) * cell, row * 4, paint);
        }
        // The gradient spans the two middle rows, the same rows the touch code leaves alone.
        paint.setShader(new LinearGradient(0, row, 0, row * 3, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, row, getWidth(), row * 3, paint);
        // The shader is cleared so the next draw's palette cells use plain colours.
        paint.setShader(null);
    }
}
