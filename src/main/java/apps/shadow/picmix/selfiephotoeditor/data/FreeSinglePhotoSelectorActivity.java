package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * Picker of the square tile: one photo for the free collage editor, which squares it on a blurred
 * background.
 */
public class FreeSinglePhotoSelectorActivity extends SinglePhotoSelectorActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One photo only. The free editor still receives it as a list of one in the "uris" extra.
		setMaxCount(1);
	}

	@Override
	public void onChooseUris(List<Uri> list) {
		startActivity(new Intent(this, FreeCollageActivity.class).putStringArrayListExtra("uris", PhotoChooseBarView.toStrings(list)));
	}
}
