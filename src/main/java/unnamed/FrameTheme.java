/*
 * Describes a frame skin as asset paths for four corners and four edges, plus four insets. Setters
 * only store paths, while each getter decodes the asset anew through loadBitmap on every call, so
 * FrameRenderer gets a separate bitmap it can recycle. A getter returns null when its path was
 * never set or the asset fails to load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class FrameTheme extends AssetBitmapSource {
	private String topLeftPath;
	private String bottomLeftPath;
	private String topRightPath;
	private String bottomRightPath;
	private String leftEdgePath;
	private String topEdgePath;
	private String bottomEdgePath;
	private String rightEdgePath;
	
	
	/**
	 * Insets shrink the area computeScale fits into 2048 pixels; they start at 0, and this class
	 * has no setter for them.
	 */
	private int leftInset;
	private int topInset;
	private int rightInset;
	private int bottomInset;
	/**
	 * Every getter opens assets through this context, so it must stay valid while the theme is in
	 * use.
	 */
	private Context context;

	public FrameTheme(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Loads a new bitmap on each call; repeated calls never share one.
	 */
	public Bitmap getBottomEdge() {
		return bottomEdgePath != null ? loadBitmap(context,bottomEdgePath) : null;
	}

	public Bitmap getTopEdge() {
		return topEdgePath != null ? loadBitmap(context,topEdgePath) : null;
	}

	public Bitmap getLeftEdge() {
		return leftEdgePath != null ? loadBitmap(context,leftEdgePath) : null;
	}

	public Bitmap getRightEdge() {
		return rightEdgePath != null ? loadBitmap(context,rightEdgePath) : null;
	}

	public Bitmap getTopLeft() {
		return topLeftPath != null ? loadBitmap(context,topLeftPath) : null;
	}

	public Bitmap getBottomLeft() {
		return bottomLeftPath != null ? loadBitmap(context,bottomLeftPath) : null;
	}

	public Bitmap getTopRight() {
		return topRightPath != null ? loadBitmap(context,topRightPath) : null;
	}

	public Bitmap getBottomRight() {
		return bottomRightPath != null ? loadBitmap(context,bottomRightPath) : null;
	}
	public void setLeftEdge(String path) {
		this.leftEdgePath = path;
	}
	public void setRightEdge(String path) {
		this.rightEdgePath = path;
	}
	public void setTopEdge(String path) {
		this.topEdgePath = path;
	}
	public void setTopLeft(String path) {
		this.topLeftPath = path;
	}
	public void setBottomLeft(String path) {
		this.bottomLeftPath = path;
	}
	public void setTopRight(String path) {
		this.topRightPath = path;
	}
	public void setBottomRight(String path) {
		this.bottomRightPath = path;
	}
	public void setBottomEdge(String path) {
		this.bottomEdgePath = path;
	}
	public int getLeftInset() {
		return leftInset;
	}

	public int getTopInset() {
		return topInset;
	}

	public int getRightInset() {
		return rightInset;
	}

	public int getBottomInset() {
		return bottomInset;
	}
	
}
