package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Picker of the scrapbook tile: up to nine photos for the free collage editor.
 */
public class FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
	@Override
	public void onChooseUris(List<Uri> list) {
		// Same "uris" extra as the grid picker, but it opens the free collage editor.
		startActivity(new Intent(this, FreeCollageActivity.class).putStringArrayListExtra("uris", PhotoChooseBarView.toStrings(list)));
	}
}
