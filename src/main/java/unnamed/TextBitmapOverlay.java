/*
 * A BitmapLayer that renders a TextFormat into a bitmap of its own and paints that bitmap through
 * the layer's transform matrix. updateBitmap scales the text size from the layout width in dp. It
 * then sizes an ARGB_4444 bitmap to the text's clip rect plus padding, falling back to smaller
 * sizes if allocation fails, and draws the text into it. draw paints that bitmap with the layer's
 * alpha. getWidth and getHeight report the bitmap's size, or 0 before any bitmap exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import apps.shadow.picmix.selfiephotoeditor.R;

public class TextBitmapOverlay extends BitmapLayer
{
	private TextFormat element;
	private Bitmap textBitmap;
	private Context context;
	/**
	 * The constructor replaces this default with the show_text_padding dimension, in pixels.
	 */
	private int padding = 50;
	
	public TextBitmapOverlay(final Context context, final TextFormat text)
	{
		super(50);
		this.context = context;
		element = text;
		padding = (int)context.getResources().getDimension(R.dimen.show_text_padding);
	}

	public void updateBitmap()
	{
		int widthDp = DisplayUtil.pxToDp(context, element.getLayoutWidth());
		// smaller layouts get a larger text scale
		float textScale = 1.5f;
		if(widthDp < 200)
			textScale = 3.5f;
		else if(widthDp < 300)
			textScale = 2.5f;
		else if(widthDp < 350)
			textScale = 2.0f;
		else
			textScale = 1.5f;
		// The product is stored in the element: at a width of 250 dp, a size of 20 becomes 50.
		element.setTextSize(element.getTextSize() * textScale);
		
		int textWidth = element.computeClipRect().width();
		int textHeight = element.computeClipRect().height();
		int textRight = element.getTextBounds().right;
		// Padding goes on both sides: a 200 by 40 clip rect with padding 50 gives a 300 by 140
		// bitmap.
		textWidth += padding * 2;
		textHeight += padding * 2;
		
		// Places the text bounds inside the padded bitmap: with width 300 and bounds right 200,
		// left is 50.
		int left =  (textWidth - textRight) / 2;
		int top =  (textHeight - element.getTextBounds().bottom) / 2;
		
		// With a width or height of 0 or less, nothing is drawn and textBitmap keeps its earlier
		// value.
		if (textWidth > 0 && textHeight > 0)
		{
			Canvas canvas = null;
			// fall back to smaller bitmaps when allocation fails
			try
			{
				textBitmap = Bitmap.createBitmap(textWidth, textHeight,
						Bitmap.Config.ARGB_4444);
				if (textBitmap == null)
				{
					textBitmap = Bitmap.createBitmap(50, 50,
							Bitmap.Config.ARGB_4444);
				}
			}
			catch (Exception | OutOfMemoryError e)
			{

				// Tries half size first, then quarter size. If textBitmap is still null after
				// that, the 50 by 50 bitmap below is made.
				try
				{
					textBitmap = Bitmap.createBitmap(textWidth / 2,
							textHeight / 2, Bitmap.Config.ARGB_4444);
					e.printStackTrace();
				}
				catch (Exception e2)
				{
					try
					{
						textBitmap = Bitmap.createBitmap(textWidth / 4,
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
					if (textBitmap == null)
						textBitmap = Bitmap.createBitmap(50, 50,
								Bitmap.Config.ARGB_4444);
				}
				if (textBitmap == null)
					textBitmap = Bitmap.createBitmap(50, 50,
							Bitmap.Config.ARGB_4444);
			}

			canvas = new Canvas(textBitmap);
			// Every draw on this canvas gets anti-aliasing and bitmap filtering.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));

			
			element.draw(canvas, left, top);
		}
	}


	@Override
	public int getWidth()
	{
		return textBitmap != null ? textBitmap.getWidth() : 0;
	}

	@Override
	public int getHeight()
	{
		return textBitmap != null ? textBitmap.getHeight() : 0;
	}

	@Override
	public void draw(Canvas canvas)
	{

		if (textBitmap != null)
		{
			// This is the layer's own matrix object, so postScale changes the same matrix that
			// drawBitmap uses below.
			Matrix matrix = transformMatrix;
			if (textBitmap != null)
			{
				float scale = textBitmap.getWidth() / textBitmap.getWidth();
				float scaleHeight = textBitmap.getHeight() / textBitmap.getHeight();
				if (!(scale < scaleHeight))
					scale = scaleHeight;
				matrix.postScale(scale, scale);
			}
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			Paint paint = new Paint();
			// The alpha value inherited from BitmapLayer sets how opaque the text bitmap is drawn.
			paint.setAlpha(alpha);
			paint.setAntiAlias(true);
			if (textBitmap != null)
				canvas
						.drawBitmap(textBitmap, transformMatrix, paint);
		}
	}

	public TextFormat getElement()
	{
		return element;
	}

}
