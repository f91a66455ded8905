package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import unnamed.CollageActivity;

/**
 * Picker of the collage tile: up to nine photos for the grid collage editor.
 */
public class CollagePhotoSelector extends MultiPhotoSelectorActivity {
	@Override
	public void onChooseUris(List<Uri> list) {
		// The grid editor reads the picks as strings from the "uris" extra, in the order they were
		// chosen.
		startActivity(new Intent(this, CollageActivity.class).putStringArrayListExtra("uris", PhotoChooseBarView.toStrings(list)));
	}
}
