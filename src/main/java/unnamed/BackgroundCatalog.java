/*
 * Builds a fixed list of background image entries for one catalog id and serves them by position
 * through PageProvider. The constructor stores the context and then fills the list; each entry
 * comes from createItem, which gives it that context, a name, a preview path and an image path
 * (both marked GalleryItem.Source.ASSERT) and a TITLE display type. Ids 0xff00 through 0xff06 each
 * select one group of entries, -1 selects every group in order, and any other id leaves the list
 * empty. After construction the list is only read, by getCount and getItem.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BackgroundCatalog implements PageProvider {
	
	/**
	 * Holds the entries in the order loadItems adds them; getItem positions index straight into
	 * it.
	 */
	List<ImageItem> items = new ArrayList<ImageItem>();
	/**
	 * Kept so createItem can hand it to each entry, so it must be assigned before loadItems runs.
	 */
	private Context context;
	
	public BackgroundCatalog(Context context, int catalogId){
		this.context = context;
		// Runs after the context is set, because every entry created during loading receives that
		// context.
		loadItems(catalogId);
	}
	
	/**
	 * Fills a new ImageItem from the arguments: the preview path goes to the preview fields and
	 * the image path to the image fields, both with the same source kind. For example, name
	 * grid_03 gets preview bg/grid/03_i.png and image bg/grid/03.jpg.
	 */
	protected ImageItem createItem(String name, ImageItem.DisplayType role, String iconPath, String imagePath) {
		ImageItem asset = new ImageItem();
		asset.setContext(context);
		asset.setName(name);
		asset.setPreviewPath(iconPath);
		asset.setPreviewSource(GalleryItem.Source.ASSERT);
		asset.setImagePath(imagePath);
		asset.setImageSource(GalleryItem.Source.ASSERT);
		asset.setDisplayType(role);

		return asset;
	}

	@Override
	public int getCount() {
		// Is 0 for an unknown catalog id, 5 for 0xff01, and 49 for -1 (7+5+5+7+12+7+6).
		return items.size();
	}

	@Override
	public GalleryItem getItem(int position) {
		// Positions run from 0 to getCount()-1; ArrayList throws IndexOutOfBoundsException outside
		// that range.
		return items.get(position);
	}

	/**
	 * Each block tests its own id or -1, so for -1 all seven blocks run in turn and append to one
	 * list. Paths are folder + prefix + file name, and prefix is empty in every block.
	 */
	private void loadItems(int catalogId){
		// Clearing first means the list holds only the groups for this id.
		items.clear();
		String folder = "";
		String prefix = "";
		
		if(catalogId == 0xff00 || catalogId == -1){
			folder = "bg/total/";
			prefix = "";

			// Entries in this group pass an empty string as the image path and set only a preview
			// icon, unlike the later groups, which pair an _i.png icon with a .jpg image.
			items.add(createItem("color", ImageItem.DisplayType.TITLE, folder + prefix + "color.png", ""));
			items.add(createItem("grid", ImageItem.DisplayType.TITLE, folder + prefix + "grid.png", ""));
			items.add(createItem("dot", ImageItem.DisplayType.TITLE, folder + prefix + "dot.png", ""));
			items.add(createItem("simple", ImageItem.DisplayType.TITLE, folder + prefix + "simple.png", ""));
			items.add(createItem("graph", ImageItem.DisplayType.TITLE, folder + prefix + "graph.png", ""));
			items.add(createItem("line", ImageItem.DisplayType.TITLE, folder + prefix + "line.png", ""));
			items.add(createItem("texture", ImageItem.DisplayType.TITLE, folder + prefix + "texture.png", ""));
		}		
		
		if(catalogId == 0xff01 || catalogId == -1){
			folder = "bg/grid/";
			prefix = "";
			// The name is the group word plus a number, and that number picks both files: 03_i.png
			// for the icon and 03.jpg for the image.
			items.add(createItem("grid_03", ImageItem.DisplayType.TITLE, folder + prefix + "03_i.png", folder + prefix + "03.jpg"));
			items.add(createItem("grid_04", ImageItem.DisplayType.TITLE, folder + prefix + "04_i.png", folder + prefix + "04.jpg"));
			items.add(createItem("grid_21", ImageItem.DisplayType.TITLE, folder + prefix + "21_i.png", folder + prefix + "21.jpg"));
			items.add(createItem("grid_51", ImageItem.DisplayType.TITLE, folder + prefix + "51_i.png", folder + prefix + "51.jpg"));
			items.add(createItem("grid_54", ImageItem.DisplayType.TITLE, folder + prefix + "54_i.png", folder + prefix + "54.jpg"));
		}

		if(catalogId == 0xff02 || catalogId == -1){
			folder = "bg/dot/";
			prefix = "";
			items.add(createItem("dot_14", ImageItem.DisplayType.TITLE, folder + prefix + "14_i.png", folder + prefix + "14.jpg"));
			items.add(createItem("dot_15", ImageItem.DisplayType.TITLE, folder + prefix + "15_i.png", folder + prefix + "15.jpg"));
			items.add(createItem("dot_40", ImageItem.DisplayType.TITLE, folder + prefix + "40_i.png", folder + prefix + "40.jpg"));
			items.add(createItem("dot_53", ImageItem.DisplayType.TITLE, folder + prefix + "53_i.png", folder + prefix + "53.jpg"));
			items.add(createItem("dot_57", ImageItem.DisplayType.TITLE, folder + prefix + "57_i.png", folder + prefix + "57.jpg"));			
		}
		
		if(catalogId == 0xff03 || catalogId ==-1){
			folder = "bg/simple/";
			prefix = "";
			items.add(createItem("simple_04", ImageItem.DisplayType.TITLE, folder + prefix + "04_i.png", folder + prefix + "04.jpg"));
			items.add(createItem("simple_07", ImageItem.DisplayType.TITLE, folder + prefix + "07_i.png", folder + prefix + "07.jpg"));
			items.add(createItem("simple_08", ImageItem.DisplayType.TITLE, folder + prefix + "08_i.png", folder + prefix + "08.jpg"));
			items.add(createItem("simple_11", ImageItem.DisplayType.TITLE, folder + prefix + "11_i.png", folder + prefix + "11.jpg"));
			items.add(createItem("simple_12", ImageItem.DisplayType.TITLE, folder + prefix + "12_i.png", folder + prefix + "12.jpg"));
			items.add(createItem("simple_13", ImageItem.DisplayType.TITLE, folder + prefix + "13_i.png", folder + prefix + "13.jpg"));
			items.add(createItem("simple_14", ImageItem.DisplayType.TITLE, folder + prefix + "14_i.png", folder + prefix + "14.jpg"));						
		}
		
		if(catalogId == 0xff04 || catalogId ==-1){
			folder = "bg/graph/";
			prefix = "";
			items.add(createItem("graph_01", ImageItem.DisplayType.TITLE, folder + prefix + "01_i.png", folder + prefix + "01.jpg"));
			items.add(createItem("graph_12", ImageItem.DisplayType.TITLE, folder + prefix + "12_i.png", folder + prefix + "12.jpg"));
			items.add(createItem("graph_19", ImageItem.DisplayType.TITLE, folder + prefix + "19_i.png", folder + prefix + "19.jpg"));
			items.add(createItem("graph_54", ImageItem.DisplayType.TITLE, folder + prefix + "54_i.png", folder + prefix + "54.jpg"));
			items.add(createItem("graph_55", ImageItem.DisplayType.TITLE, folder + prefix + "55_i.png", folder + prefix + "55.jpg"));
			items.add(createItem("graph_56", ImageItem.DisplayType.TITLE, folder + prefix + "56_i.png", folder + prefix + "56.jpg"));
			items.add(createItem("graph_57", ImageItem.DisplayType.TITLE, folder + prefix + "57_i.png", folder + prefix + "57.jpg"));
			items.add(createItem("graph_59", ImageItem.DisplayType.TITLE, folder + prefix + "59_i.png", folder + prefix + "59.jpg"));
			items.add(createItem("graph_60", ImageItem.DisplayType.TITLE, folder + prefix + "60_i.png", folder + prefix + "60.jpg"));
			items.add(createItem("graph_62", ImageItem.DisplayType.TITLE, folder + prefix + "62_i.png", folder + prefix + "62.jpg"));
			items.add(createItem("graph_66", ImageItem.DisplayType.TITLE, folder + prefix + "66_i.png", folder + prefix + "66.jpg"));
			items.add(createItem("graph_75", ImageItem.DisplayType.TITLE, folder + prefix + "75_i.png", folder + prefix + "75.jpg"));			
		}
		
		if(catalogId == 0xff05 || catalogId ==-1){
			folder = "bg/line/";
			prefix = "";
			items.add(createItem("line_06", ImageItem.DisplayType.TITLE, folder + prefix + "06_i.png", folder + prefix + "06.jpg"));
			items.add(createItem("line_07", ImageItem.DisplayType.TITLE, folder + prefix + "07_i.png", folder + prefix + "07.jpg"));
			items.add(createItem("line_10", ImageItem.DisplayType.TITLE, folder + prefix + "10_i.png", folder + prefix + "10.jpg"));
			items.add(createItem("line_13", ImageItem.DisplayType.TITLE, folder + prefix + "13_i.png", folder + prefix + "13.jpg"));
			items.add(createItem("line_15", ImageItem.DisplayType.TITLE, folder + prefix + "15_i.png", folder + prefix + "15.jpg"));
			items.add(createItem("line_18", ImageItem.DisplayType.TITLE, folder + prefix + "18_i.png", folder + prefix + "18.jpg"));
			items.add(createItem("line_20", ImageItem.DisplayType.TITLE, folder + prefix + "20_i.png", folder + prefix + "20.jpg"));						
		}
		
		if(catalogId == 0xff06 || catalogId == -1){
			folder = "bg/texture/";
			prefix = "";
			// The texture group comes last, so under -1 its six entries sit at positions 43 to 48.
			items.add(createItem("texture_03", ImageItem.DisplayType.TITLE, folder + prefix + "03_i.png", folder + prefix + "03.jpg"));
			items.add(createItem("texture_09", ImageItem.DisplayType.TITLE, folder + prefix + "09_i.png", folder + prefix + "09.jpg"));
			items.add(createItem("texture_10", ImageItem.DisplayType.TITLE, folder + prefix + "10_i.png", folder + prefix + "10.jpg"));
			items.add(createItem("texture_11", ImageItem.DisplayType.TITLE, folder + prefix + "11_i.png", folder + prefix + "11.jpg"));
			items.add(createItem("texture_13", ImageItem.DisplayType.TITLE, folder + prefix + "13_i.png", folder + prefix + "13.jpg"));
			items.add(createItem("texture_14", ImageItem.DisplayType.TITLE, folder + prefix + "14_i.png", folder + prefix + "14.jpg"));					
		}	
	}
}
