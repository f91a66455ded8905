/*
 * Shows the gradient backgrounds of a BackgroundItemList in a horizontal list along the bottom,
 * with each cell painted with its item's gradient and a close label in the top-end corner. Item
 * taps and the close tap are passed to the listener set with setOnGradientBgChangedListener and
 * are ignored until one is set. The adapter reads the items straight from the BackgroundItemList
 * on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

/**
 * A strip of the gradient backgrounds with a close control; a tap hands the gradient item to the
 * listener.
 */
public class GradientSelectorView extends FrameLayout {

    public interface OnGradientBgChangedListener {
        void onClose();

        void onGradientSelected(GalleryItem item);
    }

    private final BackgroundItemList gradients;
    private OnGradientBgChangedListener listener;

    public GradientSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradients = new BackgroundItemList(context, 0, null);
        // 60 dp in pixels, used for the cell width, the cell height and the list height.
        final int cell = DisplayUtil.dip2px(context, 60);
        HorizontalListView list = new HorizontalListView(context, null);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return gradients.getCount();
            }

            public Object getItem(int position) {
                return gradients.getItem(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A new plain View on each call; convertView is not reused.
                View view = new View(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(cell, cell));
                // Throws ClassCastException if an item in the list is not a GradientItem.
                view.setBackground(((GradientItem) gradients.getItem(position)).createDrawable());
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Hands over the item itself, not a drawable; the listener builds what it
                    // needs.
                    listener.onGradientSelected(gradients.getItem(position));
                }
            }
        });
        // The list is exactly one cell high and anchored to the bottom.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, cell, Gravity.BOTTOM));
        TextView close = new TextView(context);
        close.setText(R.string.grid_dismiss);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Added after the list, so it draws on top wherever the two overlap.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Tall enough that the Common bar (56 dp) sharing the panel stays above the list.
        setMinimumHeight(cell + DisplayUtil.dip2px(context, 56));
    }

    public void setOnGradientBgChangedListener(OnGradientBgChangedListener listener) {
        this.listener = listener;
    }
}
