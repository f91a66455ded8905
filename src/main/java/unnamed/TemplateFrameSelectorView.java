/*
 * Shows frame templates from a TemplateProvider of IMAGE kind in a horizontal list and passes the
 * tapped one to a FrameSelectedListener. The constructor inflates the layout and fills the list at
 * once.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

public class TemplateFrameSelectorView extends FrameLayout implements
		AdapterView.OnItemClickListener {
	private HorizontalListView listView;
	FilterAdapter adapter;
	private FrameSelectedListener listener;
	private TemplateProvider templateProvider;

	public TemplateFrameSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collage_view_template_frame, this, true);
		listView = (HorizontalListView) findViewById(R.id.frameList);

		populateFrames();
	}

	public interface FrameSelectedListener {

		void onFrameSelected(GalleryItem item);
	}

	public void setOnTemplateFrameSeletorListener(FrameSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates the provider only on the first call and copies all its items into an array for a new
	 * adapter. Any earlier adapter is released first.
	 */
	private void populateFrames() {
		if (templateProvider == null) {
			templateProvider = new TemplateProvider(getContext(),
					FrameResource.TemplateKind.IMAGE);
		}
		int count = templateProvider.getCount();
		GalleryItem[] items = new GalleryItem[count];
		for (int i = 0; i < count; i++) {
			items[i] = templateProvider.getItem(i);
		}

		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
		adapter = new FilterAdapter(getContext(), items);
		adapter.setItemSize(65, 55, 55);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The highlight is set first. The item is then read again from the provider by position,
		// so the list and provider must share one order; after release the listener receives null.
		adapter.setSelectedPosition(position);
		Log.e("Frame Selected:", "" + position);
		GalleryItem item = null;

		if (templateProvider != null) {
			item = templateProvider.getItem(position);
		}
		if (listener != null) {
			listener.onFrameSelected(item);
		}
	}

	public void release() {
		if (templateProvider != null) {
			templateProvider = null;
		}
        if (listView != null) {
            // Exceptions from detaching the adapter are ignored, so release can still free the
            // adapter below.
            try {
                listView.setAdapter(null);
            } catch (Exception e) {

            }

            listView = null;
        }

		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
	}
}
