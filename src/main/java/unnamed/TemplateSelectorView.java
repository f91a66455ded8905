/*
 * Lists the templates of a TemplateCatalog in a horizontal strip and reports taps to a
 * TemplateSelectListener. setManager copies the catalog's items into a fresh FilterAdapter,
 * releasing the previous adapter first. onItemClick marks the row as selected and passes on the
 * catalog's item at that position. release detaches the list and frees the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

/**
 * Horizontal list of the collage templates of a catalog; a tap passes the template to the listener.
 */
public class TemplateSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface TemplateSelectListener {
        void onTemplateSelected(Bitmap icon, GalleryItem item);
    }

    private HorizontalListView listView;
    private FilterAdapter adapter;
    private TemplateCatalog manager;
    private TemplateSelectListener listener;

    public TemplateSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this view, so
        // findViewById below can find the list.
        LayoutInflater.from(context).inflate(R.layout.collage_view_template_selector, this, true);
        listView = (HorizontalListView) findViewById(R.id.templateList);
        listView.setOnItemClickListener(this);
    }

    /**
     * Shows every template of the catalog, with its icon.
     */
    public void setManager(TemplateCatalog manager) {
        this.manager = manager;
        GalleryItem[] items = new GalleryItem[manager.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = manager.getItem(i);
        }
        if (adapter != null) {
            adapter.release();
        }
        adapter = new FilterAdapter(getContext(), items);
        adapter.setItemSize(65, 55, 55);
        listView.setAdapter(adapter);
    }

    public void setOnTemplateChangedListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * No icon bitmap is handed on; the listener gets the template item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        // The listener is skipped when none is set or when no catalog has been given; the
        // selection highlight still updates.
        if (listener != null && manager != null) {
            listener.onTemplateSelected(null, manager.getItem(position));
        }
    }

    public void release() {
        if (listView != null) {
            listView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.release();
        }
        // Setting the field to null makes a later release skip adapter.release, so calling release
        // twice doesn't release the same adapter again.
        adapter = null;
    }
}
