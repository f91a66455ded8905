/*
 * Shows a horizontal strip of filter previews and reports the tapped filter to the listener
 * inherited from SelectorView. setSrcBitmap reduces the source image to a 100 px square, and
 * setDataAdapter gives that bitmap to every FilterItem. setSrcBitmap therefore has to be called
 * before setDataAdapter for the previews to use it. Tapping an item marks it selected in the
 * adapter and passes the item, count and position on.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

import unnamed.FilterThumbnailPool;
import unnamed.SelectorView;
import unnamed.FilterItem;
import unnamed.PageProvider;
import unnamed.FilterAdapter;

public class ViewSelectorFilter extends SelectorView {
    FilterThumbnailPool filterPool;
    private Bitmap sourceBitmap;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pool is built once per view; setDataAdapter only uses it to recycle bitmaps when an
        // adapter is replaced.
        filterPool = new FilterThumbnailPool(context);

        ((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.square_sel_filter, this, true);
        listView = (HorizontalListView) findViewById(R.id.horizontalListView2);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        this.sourceBitmap = cropToSquare(bitmap, 100);
    }

    /**
     * Returns null for a null bitmap or a length of zero or less, and returns null if scaling or
     * cropping throws. If either side is already at most length, the original bitmap is returned
     * uncropped and possibly not square.
     */
    public static Bitmap cropToSquare(Bitmap bitmap, int length) {
        if ((bitmap == null) || length <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= length || height <= length) {
            return bitmap;
        }
        int newWidth = length;
        int newHeight = length;
        int temp = Math.min(width, height);
        // The longer side is scaled by the same ratio that shrinks the shorter side to length: for
        // 400x300 and length 100, temp = 400 * 100 / 300 = 133.
        temp = Math.max(width, height) * length / temp;
        if (width > height) {
            newWidth = temp;
        } else {
            newHeight = temp;
        }
        Bitmap scaleBitmap = null;
        try {
            scaleBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // Continuing the example, 133x100 is cropped from x = (133 - 100) / 2 = 16, y = 0 to a
            // 100x100 center square.
            Bitmap newBmp = Bitmap.createBitmap(scaleBitmap,
                    (newWidth - length) / 2, (newHeight - length) / 2, length, length);
            // createBitmap can return the same object it was given, so the intermediate bitmap is
            // recycled only when a separate result exists.
            if (newBmp != scaleBitmap) {
                scaleBitmap.recycle();
            }
            return newBmp;
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public void setDataAdapter(PageProvider mdata) {
        int count = mdata.getCount();
        FilterItem filters[] = new FilterItem[count];
        for (int i = 0; i < count; i++) {
            // Each item must be a FilterItem, or the cast throws.
            filters[i] = (FilterItem) mdata.getItem(i);
            filters[i].setSrcBitmap(sourceBitmap);
        }
        // On a second call the old adapter is released and the pool bitmaps for the first count
        // positions are recycled before the new adapter is built.
        if (null != adapter) {
            adapter.release();
            FilterItem item = null;
            for (int i = 0; i < count; i++) {
                item = (FilterItem) filterPool.getItem(i);
                item.recycleBitmap();
            }
        }
        adapter = null;
        adapter = new FilterAdapter(getContext(), filters);
        adapter.setItemSize(60, 45, 60);
        adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses half-transparent white as the mask color.
        adapter.setMaskColor(Color.argb(128, 255, 255, 255));
        adapter.setTextSize(20);
        adapter.setItemWidth(45);
        adapter.setItemPadding(0);
        listView.setAdapter(adapter);
        // Registers this view as the click handler, so taps reach onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes a listener has been set on the superclass; the selection is updated before the
        // listener is notified.
        adapter.setSelectedPosition(position);
        listener.onResourceChanged(adapter.getItem(position), "", adapter.getCount(), position);
    }


}
