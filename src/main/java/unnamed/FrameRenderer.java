/*
 * Builds a frame image from eight theme pieces, four corners and four edges, sized to a requested
 * width and height. renderFrame allocates the ARGB bitmap and calls drawFrame, which draws the
 * corners at the canvas corners and then fills each side between its two corners with a strip from
 * tileVertically or tileHorizontally. Piece sizes are scaled by the inverse of computeScale, and
 * scaleDimension rounds each to whole pixels. An OutOfMemoryError during allocation or drawing
 * makes renderFrame return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FrameRenderer {

	/**
	 * Longest side, in pixels, that computeScale fits the frame content into after the insets are
	 * subtracted.
	 */
	static int maxSize = 2048;
	

	/**
	 * Returns the smaller of the two axis ratios so the content fits both ways; with zero insets,
	 * 1024x512 gives 2.0 across and 4.0 down, so 2.0.
	 */
	protected static float computeScale(int width, int height,
			FrameTheme theme) {
		float scaleX = (float) (maxSize - theme.getLeftInset() - theme
				.getRightInset()) / width;
		float scaleY = (float) (maxSize - theme.getTopInset() - theme
				.getBottomInset()) / height;
		return scaleX < scaleY ? scaleX : scaleY;
	}

	protected static void drawFrame(Context context, int width, int height,
			FrameTheme theme, int backSide, Canvas canvas) {
		// Inverting that ratio shrinks the pieces for a small target: for 1024x512 the scale is
		// 0.5, so a 100-pixel corner is drawn 50 pixels wide.
		float scale =  1.0f / computeScale(width, height, theme);
		Paint p = new Paint();
		p.setAntiAlias(true);

		// An OutOfMemoryError stops drawing partway and goes on to renderFrame, which returns null.
		try {
		// Each theme getter decodes a fresh bitmap, so every piece is recycled as soon as it is
		// drawn. All eight pieces must be set and decodable, because each result is used without a
		// null check.
		Bitmap img = theme.getTopLeft();
		int cornerWidth = scaleDimension(img.getWidth(), scale);
		int cornerHeight = scaleDimension(img.getHeight(), scale);
		// Corner sizes are kept so the edges can be laid between the corners afterwards.
		int topLeftWidth = cornerWidth;
		int topLeftHeight = cornerHeight;
		// Only the top-left corner is drawn with the anti-aliased paint; the other pieces pass a
		// null paint.
		canvas.drawBitmap(img, null, new Rect(0, 0, cornerWidth, cornerHeight), p);
		img.recycle();	
		img = theme.getBottomLeft();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		int bottomLeftWidth = cornerWidth;
		int bottomLeftHeight = cornerHeight;
		int posX = 0;
		int posY = height - cornerHeight;
		canvas.drawBitmap(img, null, new Rect(posX, posY, posX + cornerWidth, posY + cornerHeight), null);
		img.recycle();
		
		img = theme.getTopRight();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		int topRightWidth = cornerWidth;
		int topRightHeight = cornerHeight;
		posX = width - cornerWidth;
		posY = 0;
		canvas.drawBitmap(img, null, new Rect(posX, posY, posX + cornerWidth, posY + cornerHeight), null);
     	img.recycle();
		
		img = theme.getBottomRight();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		int bottomRightWidth = cornerWidth;
		int bottomRightHeight = cornerHeight;
		
		posX = width - cornerWidth;
		posY = height - cornerHeight;
		
		canvas.drawBitmap(img, null, new Rect(posX, posY, posX + cornerWidth, posY + cornerHeight), null);
		img.recycle();
		
		img = theme.getLeftEdge();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		// The left edge fills the gap between the top-left and bottom-left corners; when the
		// corners meet or overlap, the gap is zero or negative and the edge is skipped.
		int edgeDest = height - topLeftHeight - bottomLeftHeight;
		
		posX = 0;
		posY = topLeftHeight;
		if(edgeDest > 0) {
			Bitmap edge = tileVertically(img, edgeDest, cornerWidth, cornerHeight);
			if(edge != img) {
				img.recycle();
			}
			// The strip, whose height is a whole number of tiles, is stretched into the exact gap
			// here, so the tiles absorb the rounding.
			canvas.drawBitmap(edge, null, new Rect(posX, posY, posX + cornerWidth, posY + edgeDest), null);
			edge.recycle();
		}
		
		img = theme.getTopEdge();
	    cornerHeight =    scaleDimension(img.getHeight(), scale);
		cornerWidth =    scaleDimension(img.getWidth(), scale);
		
		edgeDest = width - topLeftWidth - topRightWidth;
		posX = topLeftWidth;
		posY = 0;
		if(edgeDest > 0) {
			Bitmap edge = tileHorizontally(img, edgeDest, cornerWidth, cornerHeight);
			if(edge != img) {
				img.recycle();
			}
			canvas.drawBitmap(edge, null, new Rect(posX, posY, posX + edgeDest, posY + cornerHeight), null);
			edge.recycle();
		}
		
		img = theme.getRightEdge();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		edgeDest = height - topRightHeight - bottomRightHeight;
		// The right edge is pinned to the canvas's right border by its own scaled width.
		posX = width - cornerWidth;
		posY = topRightHeight;
		if(edgeDest > 0) {
			Bitmap edge = tileVertically(img, edgeDest, cornerWidth, cornerHeight);
			if(edge != img) {
				img.recycle();
			}
			canvas.drawBitmap(edge, null, new Rect(posX, posY, posX + cornerWidth, posY + edgeDest), null);
			edge.recycle();
		}
		img = theme.getBottomEdge();
		cornerWidth = scaleDimension(img.getWidth(), scale);
		cornerHeight = scaleDimension(img.getHeight(), scale);
		edgeDest = width - bottomLeftWidth - bottomRightWidth;
		posX = bottomLeftWidth;
		posY = height - cornerHeight;
		if(edgeDest > 0) {
			Bitmap edge = tileHorizontally(img, edgeDest, cornerWidth, cornerHeight);
			if(edge != img) {
				img.recycle();
			}
			canvas.drawBitmap(edge, null, new Rect(posX, posY, posX + edgeDest, posY + cornerHeight), null);
			edge.recycle();
		}
		} catch(OutOfMemoryError oe) {
			throw oe;
		}
	}
	/**
	 * Returns null if the bitmap cannot be allocated or the drawing runs out of memory; a non-null
	 * result belongs to the caller.
	 */
	public static Bitmap renderFrame(Context context, int width, int height,
			FrameTheme theme,Canvas canvas) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			drawFrame(context, width, height, theme, 1, new Canvas(bitmap));
		} catch(OutOfMemoryError oe) {
			bitmap = null;
		}
		return bitmap;
	}
	

	/**
	 * Stacks whole copies of the tile, scaled to width x height, choosing the count nearest the
	 * desired height, with a tie rounding down. With a height of 100, a target of 270 gives 3
	 * tiles (300 pixels) and 250 gives 2 (200 pixels).
	 */
	private static Bitmap tileVertically(Bitmap bitmap, int desiredHeight,
			int width, int height) {
		int minMatch = desiredHeight / height;
		if (desiredHeight % height != 0) {
			// compute which is closer
			int upMatch = (minMatch + 1) * height;
			int downMatch = minMatch * height;
			int downDist = desiredHeight - downMatch;
			int upDist = upMatch - desiredHeight;
			if (upDist < downDist) {
				minMatch++;
			}
		}
		int resultSize = minMatch * height;
		// Less than half a tile rounds to zero copies; the result then takes the desired height
		// and the single tile is stretched to fill it.
		if (resultSize <= 0)
			resultSize = desiredHeight;

		Bitmap result = Bitmap.createBitmap(width, resultSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Rect dest = new Rect(0, 0, width, height);
		Rect full = new Rect(0, 0, width, resultSize);
		if (minMatch == 0) {
			canvas.drawBitmap(bitmap, null, full, null);
			return result;
		}
		for (int index = 0; index < minMatch; index++) {
			canvas.drawBitmap(bitmap, null, dest, null);
			dest.top += height;
			dest.bottom += height;
		}

		return result;
	}

	/**
	 * Horizontal counterpart of tileVertically: with 100-pixel tiles, a width of 130 gives one
	 * tile and 160 gives two.
	 */
	private static Bitmap tileHorizontally(Bitmap bitmap, int desiredWidth,
			int width, int height) {
		int minMatch = desiredWidth / width;

		if (desiredWidth % width != 0) {
			// compute which is closer
			int upMatch = (minMatch + 1) * width;
			int downMatch = minMatch * width;
			int downDist = desiredWidth - downMatch;
			int upDist = upMatch - desiredWidth;
			if (upDist < downDist) {
				minMatch++;
			}
		}
		int resultSize = minMatch * width;
		if (resultSize <= 0)
			resultSize = desiredWidth;

		Bitmap result = Bitmap.createBitmap(resultSize, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Rect dest = new Rect(0, 0, width, height);
		Rect full = new Rect(0, 0, resultSize, height);

		if (minMatch == 0) {
			canvas.drawBitmap(bitmap, null, full, null);
			return result;
		}
		for (int index = 0; index < minMatch; index++) {
			canvas.drawBitmap(bitmap, null, dest, null);
			dest.left += width;
			dest.right += width;
		}

		return result;
	}
	
	/**
	 * Rounds half up instead of truncating: 101 at scale 0.5 is 50.5, truncated to 50, and the 0.5
	 * remainder bumps it to 51.
	 */
	private static int scaleDimension(int width, float scale) {
		int scaled = (int) (width * scale);
		float diff = width * scale - scaled;
		if (Math.abs(diff) >= 0.5f) {
			scaled++;
		}
		return scaled;
	}
}
