/*
 * Feeds a list of photo albums to a ListView, one row per bucket, showing its thumbnail, name and
 * photo count. setLoader must run before the list asks for rows, since it fills buckets from
 * AlbumData. Thumbnails come back through ThumbnailCallback, which finds the target view by its
 * tag and caches the bitmap by bucket id. clearBitmaps recycles the bitmaps held by the holders
 * and the cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.imageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BucketAdapter extends BaseAdapter {
    private Context context;
    AlbumData thumbLoader;
    /**
     * Each inner list is one bucket; its first photo supplies the id and name, so every bucket
     * must be non-empty.
     */
    List<List<PhotoItem>> buckets;
    HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private LayoutInflater inflater;
    /**
     * Holds every holder ever created, so clearBitmaps can reach bitmaps held by rows that are off
     * screen.
     */
    private List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private ListView listView;
    
    public BucketAdapter(Context c) {
    	this.context  = c;
    	this.inflater = LayoutInflater.from(context);
    }
    
    public void setListView(ListView lv) {
    	this.listView = lv;
    }
    
    public void setLoader(AlbumData loader) {
    	this.thumbLoader = loader;
    	this.buckets     = thumbLoader.getBuckets();
    }
    
	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Bucket ids must parse as long; a non-numeric id throws NumberFormatException.
		return Long.parseLong(buckets.get(position).get(0).getBucketId());
	}

	public String getBucketName(int position) {
		return buckets.get(position).get(0).getBucketName();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.view_list_bucket, null);
			holder.image = (CircularImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.info = (TextView)convertView.findViewById(R.id.info);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#ffe1e1e1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		final String tag = buckets.get(position).get(0).getBucketId();
		final String bucketName = buckets.get(position).get(0).getBucketName();
		// The tag is rewritten on each bind, so a recycled row drops its old bucket's tag and late
		// callbacks for that bucket no longer match it.
		holder.image.setTag("PhotoSelector" + tag);
		holder.title.setText(bucketName);
		holder.info.setText("(" + String.valueOf(buckets.get(position).size()) + ")");
		if (bitmapCache.containsKey(tag)) {
			holder.image.setImageBitmap(null);
			holder.image.setImageBitmap(bitmapCache.get(tag));
		} else {
			holder.image.setImageBitmap(null);
			thumbLoader.loadThumbnail(context, tag, new ThumbnailCallback(holder));
		}
		
		return convertView;
	}
	
	public void clearBitmaps() {
		for(int i = 0;i < holders.size();i++){
			ViewHolder h = holders.get(i);
			h.image.setImageBitmap(null);
			if(h.bitmap != null && !h.bitmap.isRecycled()) {
				h.bitmap.recycle();
			}
			h.bitmap = null;
		}
		List<String> tags = new ArrayList<String>();
		// Keys are copied first so entries can be removed from the cache without changing the key
		// set while it is iterated; null or empty keys are skipped and stay cached.
		for(String tag: bitmapCache.keySet()) {
			if(tag == null || tag.length() == 0) continue;
			tags.add(tag);
		}
		for(int i = 0;i < tags.size();i++) {
			String tag= tags.get(i);
			Bitmap b = bitmapCache.remove(tag);
			if(b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		tags.clear();
	}
	
	final class ViewHolder {
		public CircularImageView image;
		public TextView title;
		public TextView info;
		public Bitmap   bitmap;
	}
	
	class ThumbnailCallback implements AlbumData.BucketCallback {
		final ViewHolder holder;
		
		ThumbnailCallback(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onLoaded(Bitmap icon, PhotoItem photo) {
			if(listView != null) {
				// Looks up whichever view now carries the bucket's tag rather than the holder's
				// view, since the row may have been rebound; the icon is cached only when such a
				// view is found.
				ImageView photoImage = (ImageView) listView.findViewWithTag("PhotoSelector" + photo.getBucketId());
				if (icon != null && !icon.isRecycled() && photoImage != null) {
					photoImage.setImageBitmap(icon);
					bitmapCache.put(photo.getBucketId(), icon);
				} else if (icon != null && icon.isRecycled()) {
				}
			}else if (("PhotoSelector" + photo.getBucketId()).equals(holder.image.getTag())) {
				// no list view attached: show the icon on the holder while it still shows this bucket
				holder.image.setImageBitmap(null);
				// The previous icon on this holder is recycled before it is replaced.
				if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
					holder.bitmap.recycle();
				}
				holder.bitmap = icon;
				holder.image.setImageBitmap(holder.bitmap);
				holder.image.setImageBitmap(icon);
			}
		}
	}
}
