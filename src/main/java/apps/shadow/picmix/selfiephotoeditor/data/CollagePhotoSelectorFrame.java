package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import unnamed.TemplateEditorActivity;

/**
 * Picker of the text tile: photos for the frame editor, as many as its word templates hold.
 */
public class CollagePhotoSelectorFrame extends MultiPhotoSelectorActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every word template has four photo slots.
		setMaxCount(4);
	}

	@Override
	public void onChooseUris(List<Uri> list) {
		// The chosen photos go over as strings in the "uris" extra, the same form the other
		// editors read.
		startActivity(new Intent(this, TemplateEditorActivity.class).putStringArrayListExtra("uris", PhotoChooseBarView.toStrings(list)));
	}
}
