/*
 * Builds one framed cell for each GalleryItem in a strip and converts the stored dp sizes to
 * pixels on every getView call. The setters only store values. setSelectedPosition and release
 * also notify a data-set change, so the other setters show only when the cells are next rebuilt.
 * The cell at the selected position gets a translucent foreground over its image and label.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cells of a horizontal strip: each item's preview image with its label underneath; the selected
 * cell is covered by the mask colour. Sizes are in dp, the text size in pixels.
 */
public class FilterAdapter extends BaseAdapter {
    private final Context context;
    private GalleryItem[] items;
    private int itemWidth = 60;
    private int imageSize = 45;
    private int itemHeight = 60;
    private int padding = 2;
    private int textSize = 20;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Half-transparent white, drawn over the selected cell.
     */
    private int maskColor = 0x80FFFFFF;
    /**
     * -1 matches no position, so no cell is masked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FilterAdapter(Context context, GalleryItem[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No notify here, so the new sizes apply only to cells built after the next data-set change.
     */
    public void setItemSize(int width, int imageSize, int height) {
        itemWidth = width;
        this.imageSize = imageSize;
        itemHeight = height;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setItemPadding(int padding) {
        this.padding = padding;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Drops the items; the strip shows nothing afterwards. */
    public void release() {
        // An empty array rather than null lets getCount return 0 instead of failing.
        items = new GalleryItem[0];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public GalleryItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryItem item = items[position];
        // Builds a fresh cell on every call and ignores convertView, so each cell reflects the
        // current settings.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.dip2px(context, itemWidth),
                DisplayUtil.dip2px(context, itemHeight)));
        int pad = DisplayUtil.dip2px(context, padding);
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        // The preview may be null, for example a FilterItem before setSrcBitmap, and the image
        // then stays blank.
        image.setImageBitmap(item.getPreviewImage());
        int size = DisplayUtil.dip2px(context, imageSize);
        // The image is pinned to the top centre; with a 45 dp image in a 60 dp cell and 2 dp
        // padding on each side, 60 - 4 - 45 = 11 dp remain for the label.
        cell.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (item.hasLabel()) {
            TextView label = new TextView(context);
            label.setText(item.getLabel());
            // The size is in pixels, not sp, so the label does not follow the system font scale.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(1);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (position == selectedPosition) {
            // A foreground draws above the children, so the mask covers both the image and the
            // label.
            cell.setForeground(new ColorDrawable(maskColor));
        }
        return cell;
    }
}
