/*
 * Draws a TextFormat into a bitmap of its own, then draws that bitmap as a layer through the
 * transformMatrix inherited from BitmapLayer. buildBitmap must run before the layer has a size or
 * shows anything. Until it does, getWidth and getHeight return 0 and draw only calls super.
 * recycleBitmap releases the TextFormat and frees the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * 文字贴纸图标形式的图层对象
 */
public class TextBitmapLayer extends BitmapLayer {
	
	/**
	 * 贴纸对象
	 */
	private TextFormat target;

	private Bitmap textBitmap;
	
	/** 图形边距 */
	private int padding = 50;

	public TextBitmapLayer(TextFormat text, int maxTargetSize) {
		super(maxTargetSize);
		this.target = text;
		
		padding = (int) this.target.getContext().getResources().getDimension(R.dimen.show_text_padding);
	}
	
	/**
	 * 生成图层的位图图像
	 */
	public void buildBitmap() {
		int layerWidth = target.computeClipRect().width();
		int layerHeight = target.computeClipRect().height();
		int centerOffsetX = 0;
		int centerOffsetY = 0;
		
		layerWidth += padding * 2;
		layerHeight += padding * 2;
		// Centres the text in the padded area: a clip 200 wide plus padding 50 on each side gives
		// 300, and text 180 wide then sits at an offset of 60.
		centerOffsetX = (layerWidth - target.getTextBounds().width()) / 2;
		centerOffsetY = (layerHeight - target.getTextBounds().height()) / 2;

		// An empty or negative size creates nothing and leaves any earlier textBitmap in place.
		if (layerWidth > 0 && layerHeight > 0) {
			textBitmap = Bitmap.createBitmap(layerWidth,
					layerHeight, Bitmap.Config.ARGB_4444);
			Canvas textCanvas = new Canvas(textBitmap);
			textCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			target.draw(textCanvas, centerOffsetX, centerOffsetY);
		}
	}
	
	/**
	 * 图层宽度
	 */
	@Override
	public int getWidth() {
		int width = 0;
		if (textBitmap != null) {
			width = textBitmap.getWidth();
		}
		return width;
	}

	/**
	 * 图层高度
	 */
	@Override
	public int getHeight() {
		int height = 0;
		if (textBitmap != null) {
			height = textBitmap.getHeight();
		}
		return height;
	}
	
	/**
	 * 重载绘制
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (textBitmap != null) {
			// A copy of the layer's matrix, so the scale below does not build up from draw to draw.
			Matrix matrix = new Matrix(this.transformMatrix);
			if (bitmap != null) {
				// A 150-wide base over a 300-wide text gives 0.5.
				float scaleWidth = (float) bitmap.getWidth()
						/ textBitmap.getWidth();
				float scaleHeight = (float) bitmap.getHeight()
						/ textBitmap.getHeight();
				// The smaller ratio is used for both axes, so the text keeps its shape and fits
				// inside the base bitmap. A 150x100 base over 300x100 text gives 0.5 and 1.0, and
				// 0.5 is kept.
				if (scaleWidth < scaleHeight) {
					scaleHeight = scaleWidth;
				} else {
					scaleWidth = scaleHeight;
				}
				matrix.postScale(scaleWidth, scaleHeight);
			}

			Paint paint = new Paint();
			paint.setAlpha(alpha);
			paint.setAntiAlias(true);

			if (textBitmap != null) {
				canvas.drawBitmap(textBitmap, matrix, paint);
			}
		}
	}

	/**
	 * 图片释放内存
	 */
	public void recycleBitmap() {
		if(target != null) {
			target.release();
			// The isRecycled check stops a second call from recycling again. Nothing is freed when
			// target is null.
			if (textBitmap != null && !textBitmap.isRecycled()) {
				textBitmap.recycle();
			}
			textBitmap = null;
		}
	}
	
	public TextFormat getTarget() {
		return target;
	}
}
