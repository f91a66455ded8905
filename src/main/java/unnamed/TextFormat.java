/*
 * Holds one piece of editable text together with its fill and outline paints, spacing, shadow and
 * style settings, and caches the geometry derived from them: the split lines, a positioned cell
 * for each character, tight bounds for each glyph, and the overall text bounds. Setters that
 * change the measured shape call refresh(), which rebuilds those caches in a fixed order and then
 * updates the layout helper. Several other setters only store their value. Drawing goes to the
 * layout helper first and then to the shadow renderer, and the constructor builds both from this
 * object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextFormat {
    private String text;
    private Paint paint;
    private TextShadowRenderer shadowRenderer;
    private TextLayoutHelper layoutHelper;
    private Rect textBounds;
    /**
     * Tight bounds of each character measured on its own, relative to that character's drawing
     * origin, in text order.
     */
    private Rect[] glyphRects;
    /**
     * One cell per character, each placed on its line and row.
     */
    private Rect[] drawRects;
    /**
     * When true, newlines are not line breaks for the bounds and glyph rects, but the lines and
     * draw rects still split on them.
     */
    private boolean singleLine;
    /**
     * Set by computeTextBounds to record whether its multi-line branch ran.
     */
    private boolean isMultiline;
    private boolean enabled;
    private boolean pendingRefresh;
    private Typeface typeface;
    private ShadowAlign shadowAlign;
    private BorderStyle borderStyle;
    private TextPaint strokePaint;
    private int padding;
    private int textColor;
    private Bitmap texture;
    private int extraOffsetX;
    private int extraOffsetY;
    private int lineSpacing;
    private int letterSpacing;
    private int extraWidth;
    private int extraHeight;
    private int opacity;
    private int shadowRadius;
    private int shadowColor;
    private int baseline;
    private int shadowDx;
    private int shadowDy;
    private Context context;
    private TextAlign align;
    private boolean locked;
    private String[] lines;
    private int sideTracesWidth;
    private int lineLimit;
    private int typefaceIndex;
    private int textColorIndex = -1;

    public TextFormat(Context context, String text) {
        this(context, text, 2);
    }

    /**
     * Any non-negative lineMode turns off single-line mode, and a negative value keeps it on. The
     * two-argument constructor passes 2, so it always allows multiple lines.
     */
    public TextFormat(Context context, String text, int lineMode) {
        this.textBounds = new Rect();
        this.singleLine = true;
        this.isMultiline = false;
        this.enabled = false;
        this.pendingRefresh = false;
        this.typeface = null;
        this.align = TextAlign.LEFT;
        this.shadowAlign = ShadowAlign.NONE;
        this.borderStyle = BorderStyle.NONE;
        this.text = "";
        this.paint = new Paint();
        this.textColor = Color.WHITE;
        this.texture = null;
        this.padding = 0;
        this.strokePaint = new TextPaint();
        this.extraOffsetX = 0;
        this.extraOffsetY = 0;
        this.lineSpacing = 0;
        this.letterSpacing = 0;
        this.extraWidth = 0;
        this.extraHeight = 0;
        this.opacity = 0;
        this.locked = false;
        this.shadowColor = Color.WHITE;
        this.baseline = -1;
        this.context = context;
        this.text = text;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.typeface = Typeface.DEFAULT;
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        if (lineMode >= 0) {
            this.singleLine = false;
        }
        // The dimension is returned in pixels and truncated to an int.
        this.sideTracesWidth = (int) context.getResources().getDimension(R.dimen.side_traces_width);
        this.strokePaint.setFakeBoldText(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStrokeWidth(this.sideTracesWidth);
        this.shadowRenderer = new TextShadowRenderer(this);
        // The layout helper has to exist before the refresh() call at the end of the constructor,
        // because refresh() ends by calling its update().
        this.layoutHelper = new TextLayoutHelper(this);
        this.shadowRadius = (int) context.getResources().getDimension(R.dimen.shadow_radius);
        this.shadowDx = (int) context.getResources().getDimension(R.dimen.shadow_dx);
        this.shadowDy = (int) context.getResources().getDimension(R.dimen.shadow_dy);
        refresh();
    }

    public void draw(Canvas canvas, int x, int y) {
        this.layoutHelper.draw(canvas, x, y);
        this.shadowRenderer.draw(canvas, x, y);
    }

    public Rect[] getDrawRects() {
        return this.drawRects;
    }

    /**
     * One rect per character, placed on its line from the left edge, a line being the font spacing
     * plus the line spacing high.
     */
    private Rect[] computeDrawRects() {
        List<Rect> rects = new ArrayList<Rect>();
        // Each row is font spacing plus line spacing high, so row i spans i*h to (i+1)*h. With
        // font spacing 20 and line spacing 4, row 2 spans 48 to 72.
        float lineHeight = this.paint.getFontSpacing() + this.lineSpacing;
        for (int i = 0; i < this.lines.length; i++) {
            float x = 0;
            for (char ch : this.lines[i].toCharArray()) {
                float w = this.paint.measureText("" + ch);
                rects.add(new Rect((int) x, (int) (i * lineHeight), (int) (x + w), (int) ((i + 1) * lineHeight)));
                // Letter spacing separates cells but belongs to none of them. Widths 10 and 12
                // with spacing 2 give cells 0–10 and 12–24.
                x += w + this.letterSpacing;
            }
        }
        return rects.toArray(new Rect[rects.size()]);
    }

    public Rect getTextBounds() {
        return this.textBounds;
    }

    /**
     * Returns a rect at the origin, sized to the text bounds and widened on both sides when the
     * helper's bounds stick out past them. The smaller of the helper's left edge and its right
     * overhang is used, and if that value is negative the width grows by twice its size. The
     * height is handled the same way with top and bottom.
     */
    public Rect computeClipRect() {
        int left = this.layoutHelper.getBounds().left;
        int top = this.layoutHelper.getBounds().top;
        int right = this.textBounds.right - this.layoutHelper.getBounds().right;
        int bottom = this.textBounds.bottom - this.layoutHelper.getBounds().bottom;
        if (left < right) {
            right = left;
        }
        if (top >= bottom) {
            top = bottom;
        }
        int width = this.textBounds.width();
        int height = this.textBounds.height();
        // Example: text width 100 with helper bounds from -5 to 105 gives right = 100 - 105 = -5,
        // which is not larger than left, so the width becomes 100 + 10 = 110.
        if (right < 0) {
            width += right * -2;
        }
        if (top < 0) {
            height += top * -2;
        }
        return new Rect(0, 0, width, height);
    }

    public String[] getTextLines() {
        return this.lines;
    }

    private String[] computeTextLines() {
        int i = 0;
        // String.split drops trailing empty strings, so trailing newlines are counted separately
        // below and added back as empty lines.
        String[] split = getText().split("\n");
        char[] chars = getText().toCharArray();
        int trailingNewlines = 0;
        for (int pos = chars.length - 1; pos >= 0 && chars[pos] == '\n'; pos--) {
            trailingNewlines++;
        }
        // For "ab\n\n", split gives ["ab"] and two trailing newlines pad it to ["ab", null, null].
        // The loop then turns the nulls into "".
        String[] result = Arrays.copyOf(split, split.length + trailingNewlines);
        while (i < result.length) {
            if (result[i] == null) {
                result[i] = "";
            }
            i++;
        }
        return result;
    }

    /**
     * In multi-line mode the width is the widest line's glyph width plus its letter spacing, and
     * the height is the line count times font spacing plus line spacing. In single-line mode the
     * whole text is measured at once.
     */
    private Rect computeTextBounds() {
        Rect rect = new Rect();
        String[] textLines;
        int height;
        String str;
        Rect lineBounds;
        int width;
        int spacing;
        if (this.text.contains("\n") && !this.singleLine) {
            this.isMultiline = true;
            textLines = getTextLines();
            height = 0;
            width = 0;
            for (String line : textLines) {
                lineBounds = new Rect();
                this.paint.getTextBounds(line, 0, line.length(), lineBounds);
                spacing = getLetterSpacing();
                // A line of n characters has n-1 gaps, so 5 characters with spacing 3 add 12.
                int spacingWidth = (line.length() - 1) * spacing;
                if (width < lineBounds.right - lineBounds.left + spacingWidth) {
                    width = lineBounds.right - lineBounds.left + spacingWidth;
                }
                // The height grows by one row per line and is truncated to an int at each step.
                height = (int) (height + (this.paint.getFontSpacing() + getLineSpacing()));
            }
            rect.set(0, 0, width, height);
        } else {
            this.isMultiline = false;
            str = this.text;
            lineBounds = new Rect();
            this.paint.getTextBounds(str, 0, str.length(), lineBounds);
            width = lineBounds.right - lineBounds.left;
            // The single-line height is the tight ink height from getTextBounds, not the font
            // spacing, so it differs from the multi-line row height.
            height = lineBounds.height();
            spacing = getLetterSpacing();
            width = width + (spacing * (str.length() - 1));
            rect.set(0, 0, width, height);
        }
        return rect;
    }

    public Rect[] getGlyphRects() {
        return this.glyphRects;
    }

    /**
     * This splits this.text directly rather than the cached lines. In multi-line mode the result
     * follows the same character order as drawRects, while in single-line mode newline characters
     * are measured as glyphs too.
     */
    private Rect[] computeGlyphRects() {
        List<Rect> rects = new ArrayList<Rect>();
        if (this.text.contains("\n") && !this.singleLine) {
            String[] split = this.text.split("\n");
            for (String line : split) {
                for (Rect rect : measureChars(line)) {
                    rects.add(rect);
                }
            }
        } else {
            for (Rect rect : measureChars(this.text)) {
                rects.add(rect);
            }
        }
        return rects.toArray(new Rect[rects.size()]);
    }

    /**
     * Each rect is relative to that character's own drawing origin, so the entries are not placed
     * along the line the way the draw rects are.
     */
    private Rect[] measureChars(String str) {
        List<Rect> rects = new ArrayList<Rect>();
        for (char ch : str.toCharArray()) {
            Rect rect = new Rect();
            this.paint.getTextBounds("" + ch, 0, 1, rect);
            rects.add(rect);
        }
        return rects.toArray(new Rect[rects.size()]);
    }

    /**
     * The order matters. The lines are rebuilt first because computeDrawRects iterates them and
     * computeTextBounds reads them in multi-line mode, and the layout helper is updated last, once
     * every cache holds the new values.
     */
    public void refresh() {
        this.lines = computeTextLines();
        this.drawRects = computeDrawRects();
        this.textBounds = computeTextBounds();
        this.glyphRects = computeGlyphRects();
        this.layoutHelper.update();
    }

    public TextAlign getAlign() {
        return this.align;
    }

    public void setAlign(TextAlign textAlign) {
        this.align = textAlign;
        refresh();
    }

    public int getOpacity() {
        return this.opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * Paint.setColor also replaces the alpha, so an alpha set earlier with setAlpha is lost. No
     * refresh is needed because colour does not change any measurement.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        this.paint.setColor(this.textColor);
    }

    /**
     * The previous texture is recycled, so the caller must not use a bitmap it passed earlier once
     * that bitmap is replaced. A non-null bitmap becomes a mirror-tiled shader that fills the text
     * in place of the plain colour, while null leaves no shader and skips the refresh.
     */
    public void setTexture(Bitmap bitmap) {
        this.paint.setShader(null);
        if (this.texture != null) {
            this.texture.recycle();
            this.texture = null;
        }
        this.texture = bitmap;
        if (bitmap != null) {
            this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
            refresh();
        }
    }

    /**
     * Both paints get the same typeface so the outline follows the fill's glyph shapes.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.paint.setTypeface(this.typeface);
        this.strokePaint.setTypeface(this.typeface);
        refresh();
    }

    public void setText(String text) {
        this.text = text;
        refresh();
    }

    /**
     * Both paints are kept at the same size so the outline matches the fill.
     */
    public void setTextSize(float size) {
        this.paint.setTextSize(size);
        this.strokePaint.setTextSize(size);
        refresh();
    }

    public String getText() {
        return this.text;
    }

    /**
     * Returns the stored colour, not paint.getColor(), so an alpha set through setAlpha is not
     * reflected here.
     */
    public int getTextColor() {
        if (this.paint != null) {
            return this.textColor;
        }
        return Color.WHITE;
    }

    public float getTextSize() {
        return this.paint.getTextSize();
    }

    public Paint getPaint() {
        return this.paint;
    }

    /**
     * Unlike setShadowColor, this forwards the values to the layout helper and then rebuilds the
     * cached geometry.
     */
    public void setShadowParams(TextLayoutHelper.ShadowColor shadowColor, TextLayoutHelper.ShadowRadius shadowRadius, TextLayoutHelper.ShadowDx shadowDx, TextLayoutHelper.ShadowDy shadowDy, TextLayoutHelper.ShadowAlignment shadowAlignment) {
        this.layoutHelper.setShadowParams(shadowColor, shadowRadius, shadowDx, shadowDy, shadowAlignment);
        refresh();
    }

    public void setShadowAlign(ShadowAlign shadowAlign) {
        this.shadowAlign = shadowAlign;
    }

    public ShadowAlign getShadowAlign() {
        return this.shadowAlign;
    }

    public ShadowAlign getShadowAlignment() {
        return this.shadowAlign;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStrokeColor(int color) {
        this.strokePaint.setColor(color);
    }

    public Paint getStrokePaint() {
        return this.strokePaint;
    }

    public BorderStyle getBorderStyle() {
        return this.borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    /**
     * Changes only the fill paint's alpha, and the outline paint keeps its own.
     */
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public int getAlpha() {
        return this.paint.getAlpha();
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public void setLineSpacing(int spacing) {
        this.lineSpacing = spacing;
        refresh();
    }

    public int getLetterSpacing() {
        return this.letterSpacing;
    }

    public void setLetterSpacing(int spacing) {
        this.letterSpacing = spacing;
        refresh();
    }

    public void reset() {
        this.layoutHelper.reset();
    }

    /**
     * Only stores the value that getShadowColor returns. It neither refreshes nor passes the value
     * to the layout helper.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public int getLayoutMode() {
        return this.layoutHelper.getLayoutMode();
    }

    /**
     * Forwards the mode to the layout helper without calling refresh().
     */
    public void setLayoutMode(int mode) {
        this.layoutHelper.setLayoutMode(mode);
    }

    public void setLineLimit(int limit) {
        this.lineLimit = limit;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Does not refresh, so the cached bounds and glyph rects keep the old mode until a setter that
     * does refresh is called.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public int getShadowRadius() {
        return this.shadowRadius;
    }

    public int getShadowDx() {
        return this.shadowDx;
    }

    public int getShadowDy() {
        return this.shadowDy;
    }

    public int getShadowColor() {
        return this.shadowColor;
    }

    /** The width the laid-out text takes, outline included. */
    public int getLayoutWidth() {
        return this.layoutHelper.getBounds().width();
    }

    public void setTypefaceIndex(int index) {
        this.typefaceIndex = index;
    }

    public void setTextColorIndex(int index) {
        this.textColorIndex = index;
    }

    public int getTextColorIndex() {
        return this.textColorIndex;
    }

    /** Frees the texture. */
    public void release() {
        // setTexture(null) recycles the current bitmap and clears the shader, so the text can
        // still draw in its plain colour afterwards.
        setTexture(null);
    }

    public enum TextAlign {
        LEFT,
        RIGHT,
        CENTER
    }

    public enum ShadowAlign {
        NONE,
        LEFT_TOP,
        LEFT_BOTTOM,
        BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        TOP
    }

    public enum BorderStyle {
        NONE,
        SINGLE,
        DOUBLE,
        DASHED,
        POINT_DASHED
    }
}
