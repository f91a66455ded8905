package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapDecoder;
import unnamed.DisplayUtil;
import unnamed.PhotoItem;

/**
 * The strip of chosen photos under a picker, holding at most max of them. Tapping a photo takes
 * it out again; confirm() hands the choice to the listener as content uris.
 */
public class PhotoChooseBarView extends HorizontalScrollView {

	public interface ChooseClickListener {
		void updateCountText();

		void onChooseUris(List<Uri> uris);

		void onChooseImages(List<Uri> uris, List<PhotoItem> images);
	}

	private final LinearLayout strip;
	private final List<PhotoItem> items = new ArrayList<PhotoItem>();
	private ChooseClickListener listener;
	/**
	 * Nine unless setMax changes it. setMax does not drop photos already in the strip.
	 */
	private int max = 9;

	public PhotoChooseBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strip = new LinearLayout(context);
		addView(strip);
	}

	public void setOnChooseClickListener(ChooseClickListener listener) {
		this.listener = listener;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getItemCount() {
		return items.size();
	}

	/** Adds the photo at the end of the strip; when the strip is full, nothing happens. */
	public void addItem(PhotoItem item) {
		if (items.size() >= max) {
			return;
		}
		int size = DisplayUtil.dip2px(getContext(), 60);
		ImageView thumbnail = new ImageView(getContext());
		thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thumbnail.setImageBitmap(BitmapDecoder.decodeFile(item.getPath(), size));
		thumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is looked up at click time, because earlier removals shift the later
				// thumbnails. The strip children and items stay in the same order, so one index
				// serves both.
				int index = strip.indexOfChild(v);
				strip.removeViewAt(index);
				items.remove(index);
				// The listener must be set before a photo can be tapped or confirmed.
				listener.updateCountText();
			}
		});
		items.add(item);
		strip.addView(thumbnail);
	}

	/** Hands the chosen photos to the listener; with none chosen, nothing happens. */
	public void confirm() {
		if (items.isEmpty()) {
			return;
		}
		List<Uri> uris = new ArrayList<Uri>();
		for (PhotoItem item : items) {
			uris.add(item.getUri());
		}
		// onChooseUris is called first, then onChooseImages with a copy of the items, so that list
		// survives dispose.
		listener.onChooseUris(uris);
		listener.onChooseImages(uris, new ArrayList<PhotoItem>(items));
	}

	public void dispose() {
		strip.removeAllViews();
		items.clear();
	}

	/** The uris as strings, the form the editors read from the "uris" extra. */
	public static ArrayList<String> toStrings(List<Uri> uris) {
		ArrayList<String> strings = new ArrayList<String>();
		for (Uri uri : uris) {
			strings.add(uri.toString());
		}
		return strings;
	}
}
