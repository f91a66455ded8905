/*
 * The adapter is also the grid's click listener. The text view's drawer holds the selected index;
 * getView compares each position with it to draw the grey frame. onItemClick writes both the
 * colour and the index before refreshing, so the frame moves at once. Items come straight from
 * ColorPalette, and the position serves as both item id and palette index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import apps.shadow.picmix.selfiephotoeditor.data.TextFixedView;

/**
 * A grid of the palette colours for a text view; a tap colours the text and the cell of the text's
 * colour is framed.
 */
public class ColorGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final Context context;
    private final TextFixedView textView;

    public ColorGridAdapter(Context context, TextFixedView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ColorPalette.colorCount;
    }

    @Override
    public Object getItem(int position) {
        return ColorPalette.getColor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell gets a new drawable, so a stale frame never survives reuse.
        View view = convertView != null ? convertView : new View(context);
        // Each cell spans the grid column's width and is 32dp tall.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 32)));
        GradientDrawable cell = new GradientDrawable();
        cell.setColor(ColorPalette.getColor(position));
        if (position == textView.getTextDrawer().getTextColorIndex()) {
            cell.setStroke(DisplayUtil.dip2px(context, 2), Color.GRAY);
        }
        view.setBackground(cell);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        textView.setTextColor(ColorPalette.getColor(position));
        // The index is stored along with the colour because getView reads the index, not the
        // colour, to place the frame.
        textView.getTextDrawer().setTextColorIndex(position);
        refresh();
    }
}
