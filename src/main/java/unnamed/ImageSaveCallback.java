/*
 * Reports the result of saving an image: its name and Uri, or the error.
 */
package unnamed;

import android.net.Uri;

/** 保存图片后的回调接口 */
public interface ImageSaveCallback {
	public void onSaved(String name, Uri uri);
	public void onError(Exception error);
}
