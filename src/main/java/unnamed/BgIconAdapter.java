/*
 * Fills a list or grid with background choices: it copies the items a BgItemList builds for a mode
 * and binds each one into a reused item view. A view shows one of three kinds of item: a
 * CachedImageItem shows its preview bitmap, a ColorItem shows a solid color background, and a
 * GradientItem shows a gradient background. Every holder bound since the last clear() is kept in
 * holders, so clear() and view reuse can recycle the bitmaps the views hold. setSizes should run
 * before views are bound, because item width and spacing stay 0 until it does.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.BorderImageView;

import java.util.ArrayList;
import java.util.List;

public class BgIconAdapter extends BaseAdapter {
	private Context context;
	private List<GalleryItem> items = new ArrayList<GalleryItem>();
	/**
	 * Set only by setSizes, so it stays 0 until then and views bound earlier get zero width.
	 */
	int itemWidth;
	int itemHeight;
	/**
	 * Split into two side margins of spacing/2 around the image, and added to the frame width.
	 */
	int spacing;
	/**
	 * Holders whose views have been bound since the last clear(), so their bitmaps can be recycled
	 * there.
	 */
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();

	public BgIconAdapter(Context context, int mode) {
		this.context = context;
		// Only the height gets a default here (50 passed through DisplayUtil.dip2px); width and
		// spacing keep their field default of 0.
		this.itemHeight = DisplayUtil.dip2px(context, 50.0F);
		loadItems(mode);
	}

	/**
	 * Arguments are in dp and go in the order height, width, spacing. Bound views pick up the new
	 * sizes only when getView binds them again, and the root view size only when a view is
	 * inflated.
	 */
	public void setSizes(int itemHeight, int itemWidth, int spacing) {
		this.itemHeight = DisplayUtil.dip2px(this.context, itemHeight);
		this.itemWidth = DisplayUtil.dip2px(this.context, itemWidth);
		this.spacing = DisplayUtil.dip2px(this.context, spacing);
	}

	/**
	 * clear() first recycles the bitmaps of all registered holders, then every item of a new
	 * BgItemList is copied in order. The adapter is not notified here, so the caller must refresh
	 * the list.
	 */
	public void loadItems(int mode) {
		clear();
		PageProvider provider = new BgItemList(context, mode);
		if (provider != null) {
			int count = provider.getCount();
			for (int i = 0; i < count; ++i) {
				items.add(provider.getItem(i));
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		// An out-of-range pos throws IndexOutOfBoundsException from the list.
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is simply the position, so ids change whenever loadItems changes the list.
		return pos;
	}

	// Drops the items and releases the bitmaps held by every created view
	public void clear() {
		if (items != null) {
			items.clear();
		}
	      final int count = holders.size();
	        for (int i = 0; i < count; i++) {
	        	 final ViewHolder holder = holders.get(i);
		        // The cast assumes each image drawable is a BitmapDrawable; a ColorItem or
		        // GradientItem only sets a background, so its image drawable is null here.
		        final BitmapDrawable drawable = (BitmapDrawable) holder.image.getDrawable();
		        if (drawable != null) {
		        	// Removes any color or gradient background that a ColorItem or GradientItem
		        	// bind left on the view.
		        	holder.image.setBackgroundResource(0);
		            drawable.setCallback(null);
		            final Bitmap bitmap = drawable.getBitmap();
		            if (bitmap != null && !bitmap.isRecycled()) {
		                // For a CachedImageItem this bitmap is the same one held in holder.bitmap,
		                // so the isRecycled check below keeps it from being recycled twice.
		                bitmap.recycle();
		            }
		        }
		        // Detaches the bitmap from the view so it never draws a recycled bitmap.
		        holder.image.setImageBitmap(null);
		        if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
		            holder.bitmap.recycle();
		        }
		        holder.bitmap = null;
	        }
	        // Holders are forgotten here; getView registers a reused view again, so a later clear()
	        // still releases it.
	        holders.clear();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated, sized and registered; a reused view has its old bitmap released
		// before it is bound again.
		if (convertView == null) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.collage_view_image_bg_icon_item,
					parent, false);
			// Inflating with a parent and attachToRoot false gives the root LayoutParams from the
			// parent, so params is not null here.
			final ViewGroup.LayoutParams params = convertView.getLayoutParams();
			params.height = itemHeight;
			params.width = itemWidth;
			holder = new ViewHolder();
			holder.image = (BorderImageView)convertView.findViewById(R.id.img_icon);
			holder.frame = convertView.findViewById(R.id.FrameLayout1);
			holder.text = (TextView) convertView.findViewById(R.id.img_text);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// ViewHolder does not override equals, so contains compares by identity and keeps a
			// holder from being registered twice.
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
			// The image is cleared before the recycle so the view never holds a recycled bitmap.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		final GalleryItem item = items.get(position);
		if (item.hasLabel()) {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(item.getLabel());
			holder.text.setTextColor(item.getLabelColor());
			if(item.hasLabelBackground()){
				int labelContainerId = R.id.img_text_container;
				// The label container is made as wide as the item so its background spans the full
				// width.
				convertView.findViewById(labelContainerId).getLayoutParams().width = itemWidth;
				convertView.findViewById(labelContainerId).setBackgroundColor(item.getLabelBackgroundColor());
			}
		} 
		if (item instanceof CachedImageItem) {
			CachedImageItem imageItem = (CachedImageItem) item;
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			// The frame is wider than the image by spacing. For example, itemWidth 60 and spacing
			// 10 give a frame 70 wide with 5 px margins on each side. An odd spacing such as 9
			// gives margins of 4, so 1 px goes unused.
			holder.frame.getLayoutParams().height = itemHeight;
			holder.frame.getLayoutParams().width = itemWidth+spacing;

			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (params == null) {

				params = new android.widget.FrameLayout.LayoutParams(itemWidth,
						itemHeight);
			} else {
				params.width = itemWidth;
				params.height = itemHeight;
			}
			params.leftMargin = spacing/2;
			params.rightMargin = spacing/2;
			holder.image.setLayoutParams(params);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.bitmap = null;
			// The holder keeps the preview so that reuse or clear() can recycle it later.
			holder.bitmap = imageItem.getPreviewImage();
			holder.image.setImageBitmap(holder.bitmap);
		}
		else if (item instanceof ColorItem) {

			ColorItem colorItem = (ColorItem) item;
			holder.image.setImageBitmap(null);
			holder.frame.getLayoutParams().height = itemHeight;
			holder.frame.getLayoutParams().width = itemWidth+spacing;

			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (params == null) {

				params = new android.widget.FrameLayout.LayoutParams(itemWidth,
						itemHeight);
			} else {
				params.width = itemWidth;
				params.height = itemHeight;
			}
			params.leftMargin = spacing/2;
			params.rightMargin = spacing/2;
			holder.image.setLayoutParams(params);
			holder.image.setImageBitmap(null);
			// The item's color is already a resolved ARGB value (see BgItemList.createColorItem).
			Drawable d = new ColorDrawable(colorItem.getColor());
			// getWidth and getHeight are 0 until the view has been laid out, so these bounds can
			// be empty on the first bind.
			d.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
			// API levels above JELLY_BEAN use setBackground; older ones fall back to the
			// deprecated setBackgroundDrawable.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
				holder.image.setBackground(d);
			}else{
				holder.image.setBackgroundDrawable(d);
			}
			holder.image.invalidate();
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}else if (item instanceof GradientItem) {

			GradientItem gradientItem = (GradientItem) item;
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.frame.getLayoutParams().height = itemHeight;
			holder.frame.getLayoutParams().width = itemWidth+spacing;

			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (params == null) {

				params = new android.widget.FrameLayout.LayoutParams(itemWidth,
						itemHeight);
			} else {
				params.width = itemWidth;
				params.height = itemHeight;
			}
			params.leftMargin = spacing/2;
			params.rightMargin = spacing/2;
			holder.image.setLayoutParams(params);
			holder.image.setImageBitmap(null);
			Drawable d = gradientItem.createDrawable();
			d.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
			// The view gets a new drawable built from the gradient's constant state, not d itself.
			GradientDrawable copy = (GradientDrawable) d.getConstantState().newDrawable();
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
				holder.image.setBackground(copy);
			}else{
				holder.image.setBackgroundDrawable(copy);
			}
		}

		holder.image.invalidate();
		return convertView;
	}

	/**
	 * One holder per inflated view, stored as its tag; bitmap is the preview it owns until reuse
	 * or clear() recycles it.
	 */
	public final class ViewHolder {
		public Bitmap bitmap;
		public TextView text;
		public BorderImageView image;
		public View frame;
	}
}
