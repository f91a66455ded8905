/*
 * Builds one AssetFont for each entry of FONT_FILES when constructed, keeps the array order and
 * serves the fonts by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset fonts offered by the text dialogs, in the order of their font grids.
 */
public class FontCatalog {
	/**
	 * Each entry is both the font's name and its asset path. The array order sets the grid
	 * positions, and each extension has to match the asset file.
	 */
	private static final String[] FONT_FILES = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf",
			"8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf",
			"18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf",
			"28.ttf", "29.ttf"};

	private List<AssetFont> fonts = new ArrayList<AssetFont>();

	public FontCatalog() {
		for (String file : FONT_FILES) {
			AssetFont font = new AssetFont();
			font.setName(file);
			font.setAssetPath(file);
			// Marks the path as an asset path rather than a resource or a cached file.
			font.setFontType(GalleryItem.Source.ASSERT);
			fonts.add(font);
		}
	}

	public int getCount() {
		return fonts.size();
	}

	public AssetFont getFont(int index) {
		return fonts.get(index);
	}
}
