/*
 * Feeds a grid with preview bitmaps of file-backed sticker items. Each getView decodes a fresh
 * preview and recycles the one the reused view held before. Every holder ever created is kept, so
 * clear can release all previews at once. configure must run before the grid asks for views, since
 * getView needs its context and cell size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends BaseAdapter {
    List<FileBitmapItem> items = new ArrayList<FileBitmapItem>();
    private Context context;
    private List<ViewHolder> holders = new ArrayList<ViewHolder>();
    int itemSize;

    /**
     * Example: a 1080-pixel-wide screen gives (1080 - 3) / 4 = 269 pixels per cell.
     */
    public void configure(Context context) {
        this.context = context;
        // four columns with a 1px gap between them
        itemSize = (DisplayUtil.getScreenWidth(context) - 3) / 4;
    }

    public void addItems(StickerCollection stickerCollection) {
        int count = stickerCollection.getCount();
        int i = 0;
        while (i < count) {
            // Each item must be a FileBitmapItem, or the cast throws ClassCastException.
            items.add((FileBitmapItem) stickerCollection.getItem(i));
            i++;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Recycles every preview bitmap, so the grid must drop this adapter first; StickerChooserView
     * sets the grid's adapter to null before calling this.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
        int i = 0;
        while (i < holders.size()) {
            ViewHolder viewHolder = holders.get(i);
            viewHolder.image.setImageBitmap(null);
            if ((viewHolder.bitmap != null) && (!viewHolder.bitmap.isRecycled())) {
                viewHolder.bitmap.recycle();
            }
            viewHolder.bitmap = null;
            i++;
        }
        holders.clear();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sticker_lib_icon_grid_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.img_icon);
            viewHolder.frame = (FrameLayout) view.findViewById(R.id.FrameLayout1);
            view.setTag(viewHolder);
            holders.add(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // A reused view still shows the previous item's preview. It is detached from the
            // ImageView before recycling so the view never draws a recycled bitmap.
            viewHolder.image.setImageBitmap(null);
            if ((viewHolder.bitmap != null) && (!viewHolder.bitmap.isRecycled())) {
                viewHolder.bitmap.recycle();
            }
            viewHolder.bitmap = null;
        }
        ImageItem item = items.get(position);
        // Only the frame height is set here, to the cell size from configure.
        viewHolder.frame.getLayoutParams().height = itemSize;
        Bitmap bitmap = item.getPreviewImage();
        viewHolder.bitmap = bitmap;
        viewHolder.image.setImageBitmap(bitmap);
        viewHolder.image.invalidate();
        return view;
    }

    public final class ViewHolder {
        public FrameLayout frame;
        public Bitmap bitmap;
        public ImageView image;
    }
}
