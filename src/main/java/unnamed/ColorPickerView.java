/*
 * The colour lives only in the color field. Touches rewrite its hue or alpha bits and redraw, but
 * the listener hears nothing until commitColor, so the user can drag freely and the caller reads
 * the result once. Drawing and touch share the same layout of barHeight-tall strips counted from
 * the top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a hue bar (and, when shown, an alpha bar under it) over a swatch of the current
 * colour. Touching a bar changes the colour; commitColor hands it to the listener.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    /**
     * 32dp; the minimum height fits three strips, the third of them for the swatch.
     */
    private final int barHeight;
    private ColorChangeListener listener;
    private boolean alphaSliderVisible = true;
    private boolean hexValueEnabled = true;
    private int color;

    public ColorPickerView(Context context, int color) {
        super(context);
        this.color = color;
        barHeight = DisplayUtil.dip2px(context, 32);
        setMinimumHeight(barHeight * 3);
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        invalidate();
    }

    /**
     * With the hex value on, the swatch shows the colour as #AARRGGBB.
     */
    public void setHexValueEnabled(boolean enabled) {
        hexValueEnabled = enabled;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void commitColor() {
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float[] hsv = {0, 1, 1};
        for (int x = 0; x < w; x++) {
            // The hue bar is drawn one pixel column at a time, with hue running from 0 at the left
            // to just under 360 at the right edge.
            hsv[0] = 360f * x / w;
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawLine(x, 0, x, barHeight, paint);
            if (alphaSliderVisible) {
                // The alpha bar shows the current RGB fading in from fully transparent at the
                // left.
                paint.setColor(Color.argb(255 * x / w, Color.red(color), Color.green(color), Color.blue(color)));
                canvas.drawLine(x, barHeight, x, 2 * barHeight, paint);
            }
        }
        float top = alphaSliderVisible ? 2 * barHeight : barHeight;
        paint.setColor(color);
        canvas.drawRect(0, top, w, getHeight(), paint);
        if (hexValueEnabled) {
            // The label is black on light colours and white on dark ones.
            paint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
            paint.setTextSize(barHeight / 2f);
            canvas.drawText(String.format("#%08X", color), barHeight / 4f, top + barHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // X becomes a fraction clamped to 0..1; Math.max(1, ...) keeps the division defined before
        // the view has a width.
        float fraction = Math.max(0, Math.min(1, event.getX() / Math.max(1, getWidth())));
        if (event.getY() < barHeight) {
            float[] hsv = {360f * fraction, 1, 1};
            // Only the RGB bits change, at full saturation and value, so the alpha chosen earlier
            // is kept. Hue 120 gives pure green at the same alpha.
            color = (color & 0xFF000000) | (Color.HSVToColor(hsv) & 0x00FFFFFF);
        } else if (alphaSliderVisible && event.getY() < 2 * barHeight) {
            // A fraction of 0.5 gives alpha (int) 127.5 = 127 and keeps the RGB. A touch on the
            // swatch changes nothing but still redraws.
            color = ((int) (255 * fraction) << 24) | (color & 0x00FFFFFF);
        }
        invalidate();
        return true;
    }
}
