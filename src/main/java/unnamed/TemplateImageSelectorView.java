/*
 * Inflates a strip of background images with a close button and passes taps on to a
 * TemplateImageListener. setBgImageManager copies every item of the PageProvider into a new
 * FilterAdapter, releasing any previous adapter first. A tap marks the row as selected and passes
 * on the provider's item at that position. release detaches and frees the adapter. A manager must
 * be set before any tap, because onItemClick reads both the adapter and the manager.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

/**
 * Strip of background images with a close button; a tap passes the image item to the listener.
 */
public class TemplateImageSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface TemplateImageListener {
        void onTemplateImageSelected(GalleryItem item);

        void onTemplateImageClosed();
    }

    private HorizontalListView listView;
    private FilterAdapter adapter;
    private PageProvider manager;
    private TemplateImageListener listener;

    public TemplateImageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.collage_view_template_image_selector, this, true);
        listView = (HorizontalListView) findViewById(R.id.imageBgList);
        listView.setOnItemClickListener(this);
        findViewById(R.id.imageBgClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateImageClosed();
                }
            }
        });
    }

    public void setBgImageManager(PageProvider manager) {
        this.manager = manager;
        GalleryItem[] items = new GalleryItem[manager.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = manager.getItem(i);
        }
        if (adapter != null) {
            // The old adapter is released before the new one replaces it, so calling this again
            // doesn't leave the earlier adapter unreleased.
            adapter.release();
        }
        adapter = new FilterAdapter(getContext(), items);
        adapter.setItemSize(65, 55, 55);
        listView.setAdapter(adapter);
    }

    public void setOnTemplateImageBgSeletorListener(TemplateImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        if (listener != null) {
            // Looks the item up again in the provider by position. This matches the adapter's row
            // because the array was filled in index order.
            listener.onTemplateImageSelected(manager.getItem(position));
        }
    }

    public void release() {
        // Detaches the list first, so it stops reading from the adapter being released.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
    }
}
