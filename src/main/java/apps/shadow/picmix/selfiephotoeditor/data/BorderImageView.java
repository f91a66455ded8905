/*
 * Draws the normal image, then a light grey stroke rectangle along the view's edge. The stroke
 * width is set once, in the constructor, from the screen density.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with a thin light frame round its edge, so icons stand apart in a strip.
 */
public class BorderImageView extends ImageView {

    private final Paint border = new Paint();

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        // The density scales the stroke to 1 dp, for example 3 px on a density-3 screen.
        border.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half its width to keep the
        // whole line inside the view; a 3 px stroke puts the edges at 1.5 px.
        float half = border.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, border);
    }
}
