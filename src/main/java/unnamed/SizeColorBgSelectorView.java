/*
 * Turns a tap in a horizontal list into a GalleryItem taken from its ListItemProvider at the
 * tapped position and passes it to the ItemSelectedListener. release detaches the list's adapter,
 * then releases and drops the adapter and the provider.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.devsmart.android.ui.HorizontalListView;

public class SizeColorBgSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {
	private HorizontalListView listView;
	FilterAdapter adapter;
	private ItemSelectedListener listener;
	private ListItemProvider dataSource;

	public interface ItemSelectedListener {
		void onItemSelected(GalleryItem item);
	}

	protected SizeColorBgSelectorView() {
		super(null);
	}

	public void setOnSizeColorBgSeletorListener(ItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no provider the listener is still called, with null.
		GalleryItem item = null;
		if (dataSource != null) {
			item = dataSource.getItem(position);
		}
		if (listener != null) {
			listener.onItemSelected(item);
		}
	}

	public void release() {
		if (dataSource != null) {
			dataSource = null;
		}
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

		// The adapter is released before the field is cleared, so repeated calls skip the release.
		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
	}
}
