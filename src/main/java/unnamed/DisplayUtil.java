/*
 * Every value comes from the context's current DisplayMetrics, so results follow the density and
 * screen size in effect for that context.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Density and screen-size helpers.
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dp) {
		// Adding .5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
		// plus .5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		// Rounds the same way as dip2px, in the other direction.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidthDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The dp sizes truncate instead of rounding.
		return (int) (dm.widthPixels / dm.density);
	}

	public static int getScreenHeightDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int) (dm.heightPixels / dm.density);
	}

	/** Height of a bottom tool panel such as the sticker chooser. */
	public static int getPanelHeight(Context context) {
		return dip2px(context, 200);
	}
}
