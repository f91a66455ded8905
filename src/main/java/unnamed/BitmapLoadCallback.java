/*
 * Receives a loaded bitmap together with the image id it was loaded for.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
	public void onBitmapLoaded(Bitmap bitmap, String imgId);
}
