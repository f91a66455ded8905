/*
 * Builds the fixed list of background choices that a paged picker reads through getCount and
 * getItem. The constructor picks one catalogue by type: 0 gives gradient items with asset
 * previews, 1 gives solid colour items, 2 gives image items whose preview and full image both come
 * from assets, and 3 or more gives image items read from a folder on disk, chosen from the folders
 * list. Each factory method needs the context field, which the constructor sets before filling the
 * list. After construction the list is only read.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackgroundItemList implements PageProvider {
	/**
	 * Filled only in the constructor; getItem indexes straight into it, so positions follow the
	 * order of the add calls below.
	 */
	private List<GalleryItem> items = new ArrayList<GalleryItem>();
	private Context            context;
	/**
	 * Catalogue selector passed to the constructor; values from 3 upward index into the folders
	 * list with an offset of 3.
	 */
	private int                type;
	
	/**
	 * The folders list is read only in the last branch; when it is null there, the catalogue stays
	 * empty.
	 */
	public BackgroundItemList(Context c, int type, List<FolderSource> folders) {
		// Must be assigned before any create call below, since each factory stores the context on
		// the item or resolves colours through it.
		this.context = c;
		items.clear();
		this.type = type;
		if(this.type == 0){
			// Each row gives a name, an asset preview path, two colour resource ids in
			// start-then-end order, the gradient direction and a feature index passed through
			// unchanged; rows such as gradient3 list the _2 colour first, which swaps the ends of
			// that gradient.
			items.add(createGradientItem("gradient1", "gradient/1.png",  R.color.bg_gradient_1_1,  R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM,0));
			items.add(createGradientItem("gradient2", "gradient/2.png", R.color.bg_gradient_2_1,  R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT,0));
			items.add(createGradientItem("gradient3", "gradient/3.png",  R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL,0));
			items.add(createGradientItem("gradient4", "gradient/4.png",  R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR,0));
			items.add(createGradientItem("gradient5", "gradient/5.png",  R.color.bg_gradient_5_2,  R.color.bg_gradient_5_1,  GradientDrawable.Orientation.TOP_BOTTOM,1));
			items.add(createGradientItem("gradient6", "gradient/6.png", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2,  GradientDrawable.Orientation.TOP_BOTTOM,0));
			items.add(createGradientItem("gradient7", "gradient/7.png", R.color.bg_gradient_7_1,  R.color.bg_gradient_7_2,  GradientDrawable.Orientation.LEFT_RIGHT,0));
			items.add(createGradientItem("gradient8", "gradient/8.png",  R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL,0));
			items.add(createGradientItem("gradient9", "gradient/9.png",  R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR,0));
			items.add(createGradientItem("gradient10", "gradient/10.png", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM,1));
			items.add(createGradientItem("gradient11", "gradient/11.png", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM,0));
			items.add(createGradientItem("gradient12", "gradient/12.png", R.color.bg_gradient_12_1,  R.color.bg_gradient_12_2,  GradientDrawable.Orientation.LEFT_RIGHT,0));
			items.add(createGradientItem("gradient13", "gradient/13.png",  R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL,0));
			items.add(createGradientItem("gradient14", "gradient/14.png",  R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR,0));
			items.add(createGradientItem("gradient15", "gradient/15.png",  R.color.bg_gradient_15_2,  R.color.bg_gradient_15_1,  GradientDrawable.Orientation.TOP_BOTTOM,1));
			items.add(createGradientItem("gradient16", "gradient/16.png", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT,0));
			items.add(createGradientItem("gradient17", "gradient/17.png", R.color.bg_gradient_17_1,  R.color.bg_gradient_17_2,  GradientDrawable.Orientation.TOP_BOTTOM,0));

			items.add(createGradientItem("gradient18", "gradient/18.png", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR,0));
			items.add(createGradientItem("gradient19", "gradient/19.png", R.color.bg_gradient_19_1,  R.color.bg_gradient_19_2,  GradientDrawable.Orientation.TL_BR,0));
			items.add(createGradientItem("gradient20", "gradient/20.png", R.color.bg_gradient_20_1,  R.color.bg_gradient_20_2,  GradientDrawable.Orientation.LEFT_RIGHT,0));
			items.add(createGradientItem("gradient21", "gradient/21.png",  R.color.bg_gradient_21_1,  R.color.bg_gradient_21_2,  GradientDrawable.Orientation.TOP_BOTTOM,0));
			items.add(createGradientItem("gradient22", "gradient/22.png",  R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR,0));
		}else if(this.type == 1){
			// White and black come first, so they take positions 0 and 1, ahead of the numbered
			// bg_fresh entries.
			items.add(createIndexedItem("bg_fresh0", R.color.white));
			items.add(createIndexedItem("bg_fresh30", R.color.black));
			items.add(createIndexedItem("bg_fresh1",  R.color.bg_fresh1));
			items.add(createIndexedItem("bg_fresh2",  R.color.bg_fresh2));
			items.add(createIndexedItem("bg_fresh3",  R.color.bg_fresh3));
			items.add(createIndexedItem("bg_fresh4", R.color.bg_fresh4));
			items.add(createIndexedItem("bg_fresh5",  R.color.bg_fresh5));
			items.add(createIndexedItem("bg_fresh6",  R.color.bg_fresh6));
			items.add(createIndexedItem("bg_fresh7", R.color.bg_fresh7));
			items.add(createIndexedItem("bg_fresh8",  R.color.bg_fresh8));
			items.add(createIndexedItem("bg_fresh9", R.color.bg_fresh9));
			items.add(createIndexedItem("bg_fresh10",  R.color.bg_fresh10));
			items.add(createIndexedItem("bg_fresh11", R.color.bg_fresh11));
			items.add(createIndexedItem("bg_fresh12", R.color.bg_fresh12));
			items.add(createIndexedItem("bg_fresh13", R.color.bg_fresh13));
			items.add(createIndexedItem("bg_fresh14", R.color.bg_fresh14));
			items.add(createIndexedItem("bg_fresh15",  R.color.bg_fresh15));
			items.add(createIndexedItem("bg_fresh16", R.color.bg_fresh16));
			items.add(createIndexedItem("bg_fresh17",  R.color.bg_fresh17));
			items.add(createIndexedItem("bg_fresh18", R.color.bg_fresh18));
			items.add(createIndexedItem("bg_fresh19", R.color.bg_fresh19));
			items.add(createIndexedItem("bg_fresh20", R.color.bg_fresh20));
			items.add(createIndexedItem("bg_fresh21", R.color.bg_fresh21));
			items.add(createIndexedItem("bg_fresh22", R.color.bg_fresh22));
			items.add(createIndexedItem("bg_fresh23", R.color.bg_fresh23));
			items.add(createIndexedItem("bg_fresh24", R.color.bg_fresh24));
			items.add(createIndexedItem("bg_fresh25", R.color.bg_fresh25));
			items.add(createIndexedItem("bg_fresh27", R.color.bg_fresh27));
			items.add(createIndexedItem("bg_fresh28", R.color.bg_fresh28));
			items.add(createIndexedItem("bg_fresh29", R.color.bg_fresh29));
		}else if(this.type == 2){
			// The first path is a small icon used as the preview and the second is the full
			// background; both are read with the ASSERT source set in createImageItem.
			items.add(createImageItem("basic_main_1", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_1.png", "bg/basic/basic_main_1.png"));
			items.add(createImageItem("basic_main_2", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_2.png", "bg/basic/basic_main_2.png"));
			items.add(createImageItem("basic_main_3", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_3.png", "bg/basic/basic_main_3.png"));
			items.add(createImageItem("basic_main_4", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_4.png", "bg/basic/basic_main_4.png"));
			items.add(createImageItem("basic_main_5", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_5.png", "bg/basic/basic_main_5.png"));
			items.add(createImageItem("basic_main_6", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_6.png", "bg/basic/basic_main_6.png"));
			items.add(createImageItem("basic_main_7", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_7.png", "bg/basic/basic_main_7.png"));
			items.add(createImageItem("basic_main_8", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_8.png", "bg/basic/basic_main_8.png"));
			items.add(createImageItem("basic_main_9", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_9.png", "bg/basic/basic_main_9.png"));
			items.add(createImageItem("basic_main_10", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_10.png", "bg/basic/basic_main_10.png"));
			items.add(createImageItem("basic_main_11", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_11.png", "bg/basic/basic_main_11.png"));
			items.add(createImageItem("basic_main_12", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_12.png", "bg/basic/basic_main_12.png"));
			items.add(createImageItem("basic_main_13", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_13.png", "bg/basic/basic_main_13.png"));
			items.add(createImageItem("basic_main_14", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_14.png", "bg/basic/basic_main_14.png"));
			items.add(createImageItem("basic_main_15", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_15.png", "bg/basic/basic_main_15.png"));
			items.add(createImageItem("basic_main_16", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_16.png", "bg/basic/basic_main_16.png"));
			items.add(createImageItem("basic_main_17", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_17.png", "bg/basic/basic_main_17.png"));
			items.add(createImageItem("basic_main_18", ImageItem.DisplayType.TITLE, "bg/basic/basic_icon_18.png", "bg/basic/basic_main_18.png"));
		}else if(folders != null && this.type < folders.size() + 3){
			addFolderItems(folders.get(this.type - 3));
		}
	} 
	/**
	 * Lists the folder's entries, keeps those whose names are all digits, and adds one item per
	 * number in ascending order; an unavailable folder, or one that File.list cannot read (null),
	 * adds nothing.
	 */
	private void addFolderItems(FolderSource folder) {
		if(!folder.isAvailable()) return;
		String sources[] = new File(folder.getPath()).list();
		List<Integer> folderids = new ArrayList<Integer>();
		if(sources != null){
			for(String f: sources) {
				// A digit string too large for int makes Integer.valueOf throw
				// NumberFormatException, which this method does not catch.
				if(isNumeric(f)) folderids.add(Integer.valueOf(f));
			}
			
			// Sorting the parsed ints rather than the names gives numeric order: 2 comes before 10
			// here, where a string sort would put "10" first.
			Collections.sort(folderids);
			
			for(int fid: folderids) {
				CachedImageItem item;
				ImageItem.DisplayType dt = ImageItem.DisplayType.SCALE;
				// When the folder's first feature is the string "0" it selects SCALE, and "1"
				// selects TITLE; any other value, a non-string or a missing array leaves the
				// default SCALE.
				Object[] feature = folder.getFeatures();
				if(feature != null && feature.length > 0 && feature[0] != null && feature[0] instanceof String) {
					if(isNumeric((String)feature[0]) && Integer.valueOf((String)feature[0]) == 0) {
						dt = ImageItem.DisplayType.SCALE;
					}else if(isNumeric((String)feature[0]) && Integer.valueOf((String)feature[0]) == 1) {
						dt = ImageItem.DisplayType.TITLE;
					}
				}
				// For folder path P and id 7, the item is named with the folder name plus _name_7,
				// reads P/7/icon.pdata as its preview and P/7/main.jdata as its image.
				item = createImageItem(folder.getName()+"_name_" + fid, dt, folder.getPath() + "/" + fid + "/icon.pdata", folder.getPath() + "/" + fid + "/main.jdata");
				// These calls must come after createImageItem, which sets both sources to ASSERT;
				// CACHE makes CachedImageItem read the paths from the file system instead.
				item.setImageSource(GalleryItem.Source.CACHE);
				item.setPreviewSource(GalleryItem.Source.CACHE);
				items.add(item);
			}
		}
	}
    /**
     * Walks from the last character back to the first and returns false at the first non-digit;
     * reaching index -1 means every character was a digit. An empty string returns true, because
     * the first decrement already gives -1.
     */
    private boolean isNumeric(String str){
      int i=str.length();
      do{
    	  if(--i < 0) {
    		  return true;
    	  }
      }while(Character.isDigit(str.charAt(i)));
      
      return false;
    }
	
	/**
	 * Both sources default to ASSERT; callers that read from disk override them afterwards.
	 */
	protected CachedImageItem createImageItem(String id, ImageItem.DisplayType type, String previewPath, String path){
		CachedImageItem item = new CachedImageItem();
		item.setContext(context);
		item.setName(id);
		item.setPreviewPath(previewPath);
		item.setPreviewSource(GalleryItem.Source.ASSERT);
		item.setImagePath(path);
		item.setImageSource(GalleryItem.Source.ASSERT);
		item.setDisplayType(type);
		
		return item;
	}
	
	protected ColorItem createIndexedItem(String id, int color){
		ColorItem item = new ColorItem();
		item.setContext(context);
		item.setName(id);
		// The resource id is resolved to an ARGB int once, here, so the item holds the colour
		// value rather than the id.
		item.setColor(context.getResources().getColor(color));
		
		return item;
	}
	
	/**
	 * Resolves both colour ids to ARGB ints in start, end order before building the item;
	 * featureIndex is stored as given.
	 */
	protected GradientItem createGradientItem(String id, String previewPath, int startColor, int endColor, GradientDrawable.Orientation orientation, int featureIndex) { 
		int[] colors = {context.getResources().getColor(startColor), context.getResources().getColor(endColor)};
		GradientItem item = new GradientItem();
		item.setContext(context);
		item.setName(id);
		item.setPreviewPath(previewPath);
		item.setPreviewSource(GalleryItem.Source.ASSERT);
		item.setColors(colors);
		item.setOrientation(orientation);
		item.setFeatureIndex(featureIndex);
		return item;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public GalleryItem getItem(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1, as List.get
		// does.
		return items.get(index);
	}
}
