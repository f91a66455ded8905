/*
 * Wraps one TextFormat, which holds the text, paint, typeface, colour, alignment and the line and
 * glyph rectangles; the getters only forward to it. On each draw the text bounds are centred in
 * the view and the text is drawn from that corner. A caret is created on the first setSelection
 * call and drawn on top of the text after that.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TextCursor;
import unnamed.TextFormat;

/**
 * Shows one text, centred, drawn through its TextFormat, with a caret at the selected character.
 */
public class TextFixedView extends View {

    private final TextFormat textDrawer;
    private TextCursor cursor;

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textDrawer = new TextFormat(context, "");
    }

    public TextFormat getTextDrawer() {
        return textDrawer;
    }

    public String[] getTextLines() {
        return textDrawer.getTextLines();
    }

    public Paint getTextPaint() {
        return textDrawer.getPaint();
    }

    public Rect getContentRects() {
        return textDrawer.getTextBounds();
    }

    public Rect[] getBoundsTextRects() {
        return textDrawer.getGlyphRects();
    }

    public Rect[] getDrawTextRects() {
        return textDrawer.getDrawRects();
    }

    public TextFormat.TextAlign getTextAlign() {
        return textDrawer.getAlign();
    }

    /** Where the text is drawn: its bounds centred in the view. */
    public RectF getProperRect() {
        Rect bounds = textDrawer.getTextBounds();
        // Halving the spare space centres the text: a 100 px wide text in a 300 px view gets left
        // 100 and right 200. A text wider than the view gets a negative left.
        float left = (getWidth() - bounds.width()) / 2f;
        float top = (getHeight() - bounds.height()) / 2f;
        return new RectF(left, top, left + bounds.width(), top + bounds.height());
    }

    public void setTextTypeface(Typeface typeface) {
        textDrawer.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        textDrawer.setTextColor(color);
        invalidate();
    }

    /** Puts the caret before the character at index. */
    public void setSelection(int index) {
        // The caret is created lazily, so a view that never gets a selection draws no caret.
        if (cursor == null) {
            cursor = new TextCursor(this);
        }
        cursor.moveCursorTo(index);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getProperRect();
        // The float corner is truncated to int, so an offset such as 100.5 becomes 100.
        textDrawer.draw(canvas, (int) rect.left, (int) rect.top);
        if (cursor != null) {
            cursor.draw(canvas);
        }
    }
}
