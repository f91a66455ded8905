/*
 * Draws a format's text again as its shadow: draw returns at once for NONE, otherwise shifts the
 * origin by the format's offsets, builds a shadow paint and hands both to the TextLayoutHelper
 * made once from the same format. The shadow settings are read afresh on each call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the text of a TextFormat again in its shadow colour, blurred by the shadow radius and moved
 * by the shadow offsets towards the side its shadow alignment names.
 */
public class TextShadowRenderer {

    private final TextFormat format;
    private final TextLayoutHelper lines;

    public TextShadowRenderer(TextFormat format) {
        this.format = format;
        this.lines = new TextLayoutHelper(format);
    }

    public void draw(Canvas canvas, int x, int y) {
        TextFormat.ShadowAlign align = format.getShadowAlign();
        if (align == TextFormat.ShadowAlign.NONE) {
            return;
        }
        int dx = format.getShadowDx();
        int dy = format.getShadowDy();
        // Each offset is added or subtracted by the side named: RIGHT_BOTTOM with dx 4 and dy 3
        // moves (100, 50) to (104, 53), and an alignment without a case keeps the origin.
        switch (align) {
            case LEFT_TOP:
                x -= dx;
                y -= dy;
                break;
            case LEFT_BOTTOM:
                x -= dx;
                y += dy;
                break;
            case BOTTOM:
                y += dy;
                break;
            case RIGHT_TOP:
                x += dx;
                y -= dy;
                break;
            case RIGHT_BOTTOM:
                x += dx;
                y += dy;
                break;
            case TOP:
                y -= dy;
                break;
        }
        // A copy, so the format's own paint is left as it was; the shader is cleared so the shadow
        // colour shows instead.
        Paint paint = new Paint(format.getPaint());
        paint.setShader(null);
        paint.setColor(format.getShadowColor());
        // A radius of 0 or less gives a sharp shadow with no mask filter.
        if (format.getShadowRadius() > 0) {
            paint.setMaskFilter(new BlurMaskFilter(format.getShadowRadius(), BlurMaskFilter.Blur.NORMAL));
        }
        lines.drawLines(canvas, x, y, paint, null);
    }
}
