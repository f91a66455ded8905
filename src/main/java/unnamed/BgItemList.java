/*
 * Builds the fixed list of background items for a mode and serves it by index through
 * PageProvider. Mode 0 gives 28 ColorItems taken from color resources. Mode 1 gives white and
 * black ColorItems followed by 30 CachedImageItems whose preview and full images are asset paths
 * under common_bg. Any other mode leaves the list empty. Every item is marked new, gets a white
 * label text color and a label background from the collage_new_text_bg_color resource, and gets a
 * short label made from its index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.ImageItem.DisplayType;
import unnamed.GalleryItem.Source;

import java.util.ArrayList;
import java.util.List;

public class BgItemList implements PageProvider{
	private Context context;
	/**
	 * Filled once by the constructor and never changed afterwards; getCount and getItem read it
	 * directly.
	 */
	private List<GalleryItem> items = new ArrayList<GalleryItem>();
	public BgItemList(Context context, int mode) {
		this.context = context;
		load(mode);
	}
	/**
	 * Clears the list first, so calling this again replaces the items rather than adding to them.
	 */
	private void load(int mode){
		items.clear();
		if(mode == 0){
			///////////////////////////////////////////Normal Color//////////////////////////////////////////////////////////////////////////////
			items.add(createColorItem("bg_fresh1", R.color.collage_bg_fresh1 ,2));
			items.add(createColorItem("bg_fresh2", R.color.collage_bg_fresh2 ,3));
			items.add(createColorItem("bg_fresh3", R.color.collage_bg_fresh3 ,4));
			items.add(createColorItem("bg_fresh4", R.color.collage_bg_fresh4,5));
			items.add(createColorItem("bg_fresh5", R.color.collage_bg_fresh5,6));
			items.add(createColorItem("bg_fresh6", R.color.collage_bg_fresh6,7));
			items.add(createColorItem("bg_fresh7", R.color.collage_bg_fresh7,8));
			items.add(createColorItem("bg_fresh8", R.color.collage_bg_fresh8,9));
			items.add(createColorItem("bg_fresh9", R.color.collage_bg_fresh9,10));
			items.add(createColorItem("bg_fresh10", R.color.collage_bg_fresh10,11));
			items.add(createColorItem("bg_fresh11", R.color.collage_bg_fresh11,12));
			items.add(createColorItem("bg_fresh12", R.color.collage_bg_fresh12,13));
			items.add(createColorItem("bg_fresh13", R.color.collage_bg_fresh13,14));
			items.add(createColorItem("bg_fresh14", R.color.collage_bg_fresh14,15));
			items.add(createColorItem("bg_fresh15", R.color.collage_bg_fresh15,16));
			items.add(createColorItem("bg_fresh16", R.color.collage_bg_fresh16,17));
			items.add(createColorItem("bg_fresh17", R.color.collage_bg_fresh17,18));
			items.add(createColorItem("bg_fresh18", R.color.collage_bg_fresh18,19));
			items.add(createColorItem("bg_fresh19", R.color.collage_bg_fresh19,20));
			items.add(createColorItem("bg_fresh20", R.color.collage_bg_fresh20,21));
			items.add(createColorItem("bg_fresh21", R.color.collage_bg_fresh21,22));
			items.add(createColorItem("bg_fresh22", R.color.collage_bg_fresh22,23));
			items.add(createColorItem("bg_fresh23", R.color.collage_bg_fresh23,24));
			items.add(createColorItem("bg_fresh24", R.color.collage_bg_fresh24,25));
			items.add(createColorItem("bg_fresh25", R.color.collage_bg_fresh25,26));
			// No bg_fresh26 entry exists, but the index still goes up by one, so bg_fresh27 is
			// labelled C26 and the labels have no gap.
			items.add(createColorItem("bg_fresh27", R.color.collage_bg_fresh27,27));
			items.add(createColorItem("bg_fresh28", R.color.collage_bg_fresh28,28));			
			items.add(createColorItem("bg_fresh29", R.color.collage_bg_fresh29,29));
		}else if(mode == 1){
			///////////////////////////////////////////Basic Color//////////////////////////////////////////////////////////////////////////////
			items.add(createColorItem("bg_fresh0", R.color.white,2));
			items.add(createColorItem("bg_fresh30", R.color.black,3));
			// An index of -1 makes createBitmapItem label this entry Color instead of a P number.
			items.add(createBitmapItem("basic_color" ,DisplayType.SCALE,"common_bg" +"/color_icon.png", "common_bg" +"/color_icon.png",-1)); 
			// Each bitmap entry pairs a small _i.png preview with a full .jpg image. Index 0 gives
			// label P1, and the run ends at index 28, label P29.
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_61_i.png", "common_bg" +"/basic/basic_61.jpg",0));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_62_i.png", "common_bg" +"/basic/basic_62.jpg",1));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_7_i.png", "common_bg" +"/basic/basic_7.jpg",2));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_70_i.png", "common_bg" +"/basic/basic_70.jpg",3));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_71_i.png", "common_bg" +"/basic/basic_71.jpg",4));			
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_16_i.png", "common_bg" +"/basic/basic_16.jpg",5));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_33_i.png", "common_bg" +"/basic/basic_33.jpg",6));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_32_i.png", "common_bg" +"/basic/basic_32.jpg",7));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_50_i.png", "common_bg" +"/basic/basic_50.jpg",8));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_51_i.png", "common_bg" +"/basic/basic_51.jpg",9));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_52_i.png", "common_bg" +"/basic/basic_52.jpg",10));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_53_i.png", "common_bg" +"/basic/basic_53.jpg",11));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_60_i.png", "common_bg" +"/basic/basic_60.jpg",12));			
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_20_i.png", "common_bg" +"/basic/basic_20.jpg",13));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_21_i.png", "common_bg" +"/basic/basic_21.jpg",14));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_22_i.png", "common_bg" +"/basic/basic_22.jpg",15));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_23_i.png", "common_bg" +"/basic/basic_23.jpg",16));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_24_i.png", "common_bg" +"/basic/basic_24.jpg",17));			
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_25_i.png", "common_bg" +"/basic/basic_25.jpg",18));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_26_i.png", "common_bg" +"/basic/basic_26.jpg",19));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_31_i.png", "common_bg" +"/basic/basic_31.jpg",20));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_40_i.png", "common_bg" +"/basic/basic_40.jpg",21));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_41_i.png", "common_bg" +"/basic/basic_41.jpg",22));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_42_i.png", "common_bg" +"/basic/basic_42.jpg",23));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_43_i.png", "common_bg" +"/basic/basic_43.jpg",24));				
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_44_i.png", "common_bg" +"/basic/basic_44.jpg",25));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_45_i.png", "common_bg" +"/basic/basic_45.jpg",26));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_46_i.png", "common_bg" +"/basic/basic_46.jpg",27));
			items.add(createBitmapItem("basic_01" ,DisplayType.SCALE,"common_bg" +"/basic/basic_30_i.png", "common_bg" +"/basic/basic_30.jpg",28));	
		}
	}
	/**
	 * The preview and the full image are kept as separate paths, both read from Source.ASSERT. The
	 * label is Color when index is -1 and P followed by index plus 1 otherwise, so index 5 gives
	 * P6.
	 */
	protected CachedImageItem createBitmapItem(String name,DisplayType role, String previewPath, String imagePath,int index){
		final CachedImageItem item = new CachedImageItem();
		item.setContext(context);
		item.setName(name);
		item.setPreviewPath(previewPath);
		item.setPreviewSource(Source.ASSERT);		
		item.setImagePath(imagePath);
		item.setImageSource(Source.ASSERT);
		item.setDisplayType(role);
		if(index == -1){
			item.setLabel("Color");			
		}else{
			item.setLabel("P"+ (index+1));
		}
		item.setNew(true);
		item.setTextColor(Color.WHITE);
		// The label background color resource is resolved here through the context, so the item
		// stores the ARGB value.
		item.setBackgroundColor(context.getResources().getColor(R.color.collage_new_text_bg_color));
		return item;
	}
	/**
	 * The color argument is a resource id; it is resolved to its ARGB value. The label is
	 * C followed by index minus 1, so index 2 gives C1.
	 */
	protected ColorItem createColorItem(String name,int  color,int index){
		final ColorItem item = new ColorItem();
		item.setContext(context);
		item.setName(name);		
		// The resource id is resolved now, so the item keeps a color value rather than the id.
		item.setColor(context.getResources().getColor(color));
		item.setLabel("C" + (index - 1));	
		item.setNew(true);
		item.setTextColor(Color.WHITE);
		item.setBackgroundColor(context.getResources().getColor(R.color.collage_new_text_bg_color));
		return item;
	}
	@Override
	public int getCount() {
		// Returns 0 for a mode other than 0 or 1.
		return items.size();
	}

	@Override
	public GalleryItem getItem(int i) {
		// An out-of-range index throws IndexOutOfBoundsException from the list.
		return items.get(i);
	}
}
