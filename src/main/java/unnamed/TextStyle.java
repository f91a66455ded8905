/*
 * Holds text styling values: font name and style, size, spacing, alignment, and shadow offsets
 * that are mirrored into an optional list of ShapeOutline layers.
 */
package unnamed;

import java.util.List;

public class TextStyle extends ImageItem {
	private String fontName;
	int fontStyle = 1;
	
	int fontSize = 12;
	
	private int shadowOffsetY = 0;
	List<ShapeOutline> layers = null;
	private int shadowOffsetX = 0;
	int spacing = 0;
	
	int alignment = 0;
	
	public TextStyle () {
		 spacing = 0;
		 fontStyle = 1;
		 alignment = 0;
		 layers = null;
		 fontSize = 12;
		 shadowOffsetX = 0;  
		 shadowOffsetY = 0;
	}
	public void setFontName(String name) {
		fontName = name;
	}
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int size) {
		fontSize = size;
	}
	public List<ShapeOutline> getLayers() {
		return layers;
	}
	public void setLayers(List<ShapeOutline> list) {
		layers = list;
	}
	public int getSpacing() {
		return spacing;
	}
	public void setSpacing(int val) {
		spacing = val;
	}
	/**
	 * Pushes the value to every outline layer through setOffset before storing it; with a null
	 * list, only the field is set.
	 */
	public void setShadowOffsetX(int value) {
		if (layers != null) {
			for (int index = 0; index < layers.size(); index++) {
				layers.get(index).setOffset(value);
			}
		}
		shadowOffsetX = value;
	}
	/**
	 * The Y offset goes to each layer's setWidth, not setOffset.
	 */
	public void setShadowOffsetY(int value) {
		if (layers != null) {
			for (int index = 0; index < layers.size(); index++) {
				layers.get(index).setWidth(value);
			}
		}
		shadowOffsetY = value;
	}
}
