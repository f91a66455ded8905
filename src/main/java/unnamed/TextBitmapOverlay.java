package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * Layer that renders a TextFormat into its own bitmap, sized to the text bounds plus padding on
 * every side.
 */
public class TextBitmapOverlay extends BitmapLayer
{
	private TextFormat element;
	private Bitmap bitmap2;
	private Context context;
	private int padding = 50;
	
	public TextBitmapOverlay(final Context ctx, final TextFormat scalableText)
	{
		// The 50 passed up here and the initial padding of 50 are replaced by the dimension
		// resource read below for padding.
		super(50);
		context = ctx;
		element = scalableText;
		padding = (int)ctx.getResources().getDimension(R.dimen.show_text_padding);
	}

	/**
	 * Each call multiplies the element's current text size again, so repeated calls keep growing
	 * the text.
	 */
	public void updateBitmap()
	{
		// Thresholds are in dip: a 180 dip layout scales text by 3.5, one of 320 by 2.0, and 400
		// or more by 1.5.
		int wde = DisplayUtil.pxToDp(context, element.getLayoutWidth());
		// smaller layouts get a larger text scale
		float ModificaterValue = 1.5f;
		if(wde < 200)
			ModificaterValue = 3.5f;
		else if(wde < 300)
			ModificaterValue = 2.5f;
		else if(wde < 350)
			ModificaterValue = 2.0f;
		else
			ModificaterValue = 1.5f;
		element.setTextSize(element.getTextSize() * ModificaterValue);
		
		int textWidth = element.computeClipRect().width();
		int textHeight = element.computeClipRect().height();
		int value1 = element.getTextBounds().right;
		// Padding is added on both sides: bounds 200x40 with padding 20 give a 240x80 bitmap.
		textWidth += padding * 2;
		textHeight += padding * 2;
		
		// Offsets center the text rect inside the padded bitmap.
		int lft =  (textWidth - value1) / 2;
		int tp =  (textHeight - element.getTextBounds().bottom) / 2;
		
		// When either size is zero or less no bitmap is built, and any earlier bitmap stays.
		if (textWidth > 0 && textHeight > 0)
		{
			Canvas canvas = null;
			// fall back to smaller bitmaps when allocation fails
			try
			{
				bitmap2 = Bitmap.createBitmap(textWidth, textHeight,
						Bitmap.Config.ARGB_4444);
				if (bitmap2 == null)
				{
					bitmap2 = Bitmap.createBitmap(50, 50,
							Bitmap.Config.ARGB_4444);
				}
			}
			catch (Exception | OutOfMemoryError e)
			{

				// On failure the bitmap is retried at half, then quarter size, before falling back
				// to 50x50.
				try
				{
					bitmap2 = Bitmap.createBitmap(textWidth / 2,
							textHeight / 2, Bitmap.Config.ARGB_4444);
					e.printStackTrace();
				}
				catch (Exception e2)
				{
					try
					{
						bitmap2 = Bitmap.createBitmap(textWidth / 4,
								textHeight / 4, Bitmap.Config.ARGB_4444);
					}
					catch (Exception e3)
					{
						e3.printStackTrace();
					}

					e.printStackTrace();
				}
				catch (Throwable t)
				{
					if (bitmap2 == null)
						bitmap2 = Bitmap.createBitmap(50, 50,
								Bitmap.Config.ARGB_4444);
				}
				if (bitmap2 == null)
					bitmap2 = Bitmap.createBitmap(50, 50,
							Bitmap.Config.ARGB_4444);
			}

			canvas = new Canvas(bitmap2);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));

			
			// The text is drawn only once here; draw() just blits the cached bitmap.
			element.draw(canvas, lft, tp);
		}
	}


	@Override
	public int getWidth()
	{
		return bitmap2 != null ? bitmap2.getWidth() : 0;
	}

	@Override
	public int getHeight()
	{
		return bitmap2 != null ? bitmap2.getHeight() : 0;
	}

	@Override
	public void draw(Canvas paramCanvas)
	{

		if (bitmap2 != null)
		{
			Matrix localMatrix = transformMatrix;
			if (bitmap2 != null)
			{
				// Both ratios divide a size by itself, so the scale is 1 for any bitmap with width
				// and height above zero.
				float f1 = bitmap2.getWidth() / bitmap2.getWidth();
				float f2 = bitmap2.getHeight() / bitmap2.getHeight();
				if (!(f1 < f2))
					f1 = f2;
				// This scales the shared layer matrix in place on each draw.
				localMatrix.postScale(f1, f1);
			}
			paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			Paint localPaint = new Paint();
			localPaint.setAlpha(alpha);
			localPaint.setAntiAlias(true);
			if (bitmap2 != null)
				paramCanvas
						.drawBitmap(bitmap2, transformMatrix, localPaint);
		}
	}

	public TextFormat getElement()
	{
		return element;
	}

}
