/*
 * Draws a bitmap, or a plain color when no bitmap is set, onto a canvas over a width by height
 * area, either tiled or as a one-to-one copy. The width and height setters also raise the target
 * size above its 640 default. draw then derives the target height from the target width and the
 * aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class ViewportHost {
	
	private Paint paint;
	private boolean tiled = false;
	private int targetHeight = 640;
	private int targetWidth = 640;
	private int height;
	private int width;
	public Bitmap bitmap;
	public int backgroundColor;
	
	public ViewportHost(Bitmap bitmap){
		this.bitmap = bitmap;
		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
	}
	
	public void setBackgroundColor(int color){
		backgroundColor = color;
	}
	
	public void draw(Canvas canvas){
		// Nothing is drawn until both dimensions are positive, which also keeps the ratio below
		// from dividing by zero.
		if(width <=0 || height <=0){
			return;
		}

		// Overwrites any value setHeight stored: with width 320 and height 480, targetWidth stays
		// 640 and targetHeight becomes 960.
		targetHeight = (int) (targetWidth*((float)height/width));		
		
		if(bitmap == null){
			Rect sourceRect = new Rect(0, 0, width, height);
			canvas.drawColor(backgroundColor);			
			return;
		}
		
		if(tiled){
			BitmapDrawable background = new BitmapDrawable(bitmap);
			background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			background.setDither(true);
			background.setBounds(new Rect(0,0,width,height));
			background.draw(canvas);
		}
		else{
			Rect sourceRect, destRect;
			sourceRect = new Rect(0, 0, width, height);
			// Source and destination are the same rectangle, so the bitmap's top-left area is
			// copied without scaling.
			destRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(bitmap, sourceRect, destRect, this.paint);		
		}
	}
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
		if(this.width > targetWidth){
			targetWidth = this.width;
		}
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
		if(this.height > targetHeight){
			targetHeight = this.height;
		}
	}

	public int getTargetWidth() {
		return targetWidth;
	}

	public int getTargetHeight() {
		return targetHeight;
	}

	public void setTiled(boolean tiled) {
		this.tiled = tiled;
	}
}
