package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Lays out and draws the lines of a TextFormat: alignment inside the text bounds, letter and line
 * spacing, and the outline stroke under the fill when a border style is set.
 */
public class TextLayoutHelper {

    /**
     * These shadow types carry no values; they serve only as setShadowParams argument types.
     */
    public static class ShadowColor {
    }

    public static class ShadowRadius {
    }

    public static class ShadowDx {
    }

    public static class ShadowDy {
    }

    public static class ShadowAlignment {
    }

    private final TextFormat format;
    private final Rect bounds = new Rect();
    private int layoutMode;

    public TextLayoutHelper(TextFormat format) {
        this.format = format;
    }

    /** The drawn area: the text bounds, grown by half the outline on each side when outlined. */
    public void update() {
        bounds.set(format.getTextBounds());
        if (format.getBorderStyle() != TextFormat.BorderStyle.NONE) {
            // Half the stroke width, rounded up; for example, width 5 grows each side by 3.
            int half = (int) Math.ceil(format.getStrokePaint().getStrokeWidth() / 2);
            // A negative inset grows the rectangle.
            bounds.inset(-half, -half);
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    public void draw(Canvas canvas, int x, int y) {
        // With no border style, only the fill is drawn.
        Paint stroke = format.getBorderStyle() != TextFormat.BorderStyle.NONE ? format.getStrokePaint() : null;
        drawLines(canvas, x, y, format.getPaint(), stroke);
    }

    /** Draws every line with the given fill paint (and stroke paint first, when not null). */
    void drawLines(Canvas canvas, float x, float y, Paint fill, Paint stroke) {
        String[] lines = format.getTextLines();
        // Alignment uses the text bounds, not the bounds grown for the outline.
        int width = format.getTextBounds().width();
        int spacing = format.getLetterSpacing();
        // The line step is the font spacing plus the extra line spacing.
        float lineHeight = fill.getFontSpacing() + format.getLineSpacing();
        // ascent is negative, so y is the top of the first line.
        float baseline = y - fill.ascent();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Spacing goes between letters only; for example, "abc" adds 2 * spacing.
            float lineWidth = fill.measureText(line) + spacing * Math.max(0, line.length() - 1);
            float left = x;
            // Any other alignment leaves the line at x.
            if (format.getAlign() == TextFormat.TextAlign.CENTER) {
                left += (width - lineWidth) / 2;
            } else if (format.getAlign() == TextFormat.TextAlign.RIGHT) {
                left += width - lineWidth;
            }
            for (int c = 0; c < line.length(); c++) {
                // Drawing one character at a time lets letter spacing apply between characters.
                String ch = line.substring(c, c + 1);
                if (stroke != null) {
                    // The stroke goes first so the fill covers its inner half.
                    canvas.drawText(ch, left, baseline + i * lineHeight, stroke);
                }
                canvas.drawText(ch, left, baseline + i * lineHeight, fill);
                // The advance uses the fill's widths, for stroke and fill alike.
                left += fill.measureText(ch) + spacing;
            }
        }
    }

    /** The shadow types carry no values, so there is nothing to keep. */
    public void setShadowParams(ShadowColor color, ShadowRadius radius, ShadowDx dx, ShadowDy dy, ShadowAlignment alignment) {
    }

    public void reset() {
        // Sets the mode back to 0 and recomputes the bounds from the format.
        layoutMode = 0;
        update();
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }
}
