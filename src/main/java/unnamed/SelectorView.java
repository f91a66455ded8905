package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.devsmart.android.ui.HorizontalListView;

/**
 * Base of a strip that lists the items of a PageProvider in a horizontal list and reports the
 * tapped one to its listener.
 */
public abstract class SelectorView extends FrameLayout implements AdapterView.OnItemClickListener {
    protected HorizontalListView listView;
    protected FilterAdapter adapter;
    /**
     * Subclasses assign listView, adapter and listener; this base sets none of them.
     */
    protected OnResourceChangedListener listener;

    public SelectorView(Context context, AttributeSet attrs) {
        // Inflates no layout; building the list is left to subclasses.
        super(context, attrs);
    }

    public abstract void setDataAdapter(PageProvider data);

    public interface OnResourceChangedListener {
        void onResourceChanged(Object item, String name, int count, int position);
    }
}
