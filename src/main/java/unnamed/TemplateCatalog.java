package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/*
 * Catalogue of the collage page templates.
 */
public class TemplateCatalog implements PageProvider
{
	/* value given to most template slots */
	static private final int SLOT_STROKE = 10;

	private int currentIndex = 0;
	private List<PageSize> pages = new ArrayList<PageSize>();
	private Context context;

	/**
	 * Appends one page per template to pages, each tagged with the running index, and returns the
	 * index value the caller continues from. The list is only appended to and never cleared here,
	 * so a second call adds every template again. The two branches differ at the end: after the
	 * word set the returned value is one past the last page's index, while after the common set it
	 * equals the index of the last page, g4_14.
	 */
	private int addTemplates(int photoSize, int mask, int plank, int index)
	{
		// AppState.collageFrameMode picks between two disjoint catalogues. When it is set, only the
		// g4_n_5 mask page and the letter pages are added, and none of the common layouts appear.
		if (AppState.collageFrameMode) {
			new ArrayList<>();
			new ArrayList<>();
			/* Mask template */
			String basePath = "template/mask/4/g4_n_5/";
			// The page is a 3060 by 3060 square split at 1530, its half, into four equal quadrant
			// slots. Every later layout in this method uses the same coordinate space.
			List<ShapeOutline> layers = new ArrayList<ShapeOutline>();
			List<ControlPoint> points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			// Slots are added in the order top-left, bottom-left, top-right, bottom-right, which
			// is why mask3 comes before mask2. Each mask image has to stay paired with the
			// quadrant it was drawn for, so reordering these blocks swaps which picture each mask
			// clips.
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask4.png", context));
			// The page index is taken and then advanced, so every page gets a distinct,
			// consecutive index starting at the value passed in.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, "template/g4_n_5.png", layers, plank, index++, mask));

			/* Wish Template */
			basePath = "template/mask/4/extra/";
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			// The letter images are listed in slot order TL, BL, TR, BR, while the word reads
			// across rows. For "wish" this gives w at top-left, s at bottom-left, i at top-right
			// and h at bottom-right, so the row reading is w-i / s-h. Each word's letters have to
			// be listed in this same order.
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "w.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "h.png", context));
			// Every word page reuses the name "g4_n_5" and differs only in its background image,
			// so the name alone does not identify a word page.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "wish.png", layers, plank, index++, mask));

			/* Hugs Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "u.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			// The background image sets the word, while the four slot images give its letters in
			// TL, BL, TR, BR order: h, g, u, s here reads h-u / g-s.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "hugs.png", layers, plank, index++, mask));

			/* Kiss Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "kiss.png", layers, plank, index++, mask));

			/* Sexy Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "x.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "sexy.png", layers, plank, index++, mask));

			/* Janu Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "j.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "n.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "u.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "janu.png", layers, plank, index++, mask));

			/* Diku Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "d.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "u.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "diku.png", layers, plank, index++, mask));

			/* Hbby Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "y.png", context));
			// A letter that appears twice in a word loads the same image for two slots, as b does
			// here for the bottom-left and top-right slots.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "hbby.png", layers, plank, index++, mask));

			/* Prem Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "p.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "m.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "prem.png", layers, plank, index++, mask));

			/* Miss Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "m.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "s.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "miss.png", layers, plank, index++, mask));

			/* Cute Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "c.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "t.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "u.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "cute.png", layers, plank, index++, mask));

			/* Baby Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "baby.png", layers, plank, index++, mask));

			/* Help Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "p.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "help.png", layers, plank, index++, mask));

			/* Pray Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "p.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "pray.png", layers, plank, index++, mask));

			/* Want Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "w.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "n.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "t.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "want.png", layers, plank, index++, mask));

			/* Good Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "d.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "good.png", layers, plank, index++, mask));

			/* Cool Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "c.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "l.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "cool.png", layers, plank, index++, mask));

			/* Gift Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "f.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "t.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "gift.png", layers, plank, index++, mask));

			/* Good Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "o.png", context));
			// The header repeats "Good", but this page's letters and background are h, r, e, o and
			// good.png. The background is the same file as the earlier "good" page.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "good.png", layers, plank, index++, mask));

			/* Like Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "like.png", layers, plank, index++, mask));

			/* Live Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "v.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "live.png", layers, plank, index++, mask));

			/* Maaa Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "m.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "a.png", context));
			// Three of the four slots load a.png, so only the top-left slot differs from the
			// others.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "maaa.png", layers, plank, index++, mask));
		} else {
			// The plain four-quadrant layout is the same as the mask page below, except that it
			// uses the constructor without an image path or Context.
			List<ShapeOutline> layers = new ArrayList<ShapeOutline>();
			List<ControlPoint> points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_1", ImageItem.DisplayType.TITLE, "template/g4_1.png", layers, plank, index++, mask));

			/* Mask template */
			String basePath = "template/mask/4/g4_n_5/";
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, basePath + "mask4.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, "template/g4_n_5.png", layers, plank, index++, mask));

			/* Full page with closed inner slots */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, plank, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1985, 310));
			points.add(makePoint(2724, 310));
			points.add(makePoint(2724, 1050));
			points.add(makePoint(1985,1050));
			// The inner squares are 739 by 740 and sit in a column at x 1985 to 2724, with gaps of
			// about 110 between them. Because they are closed and have snapping turned off, they
			// keep these exact positions and do not join the grid of the full-page slot.
			ShapeOutline lower =  new ShapeOutline(points, plank, mask, photoSize);
			lower.setClosed(true);
			lower.setSnapToGrid(false);
			layers.add(lower);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1985, 1160));
			points.add(makePoint(2724, 1160));
			points.add(makePoint(2724, 1900));
			points.add(makePoint(1985,1900));
			ShapeOutline middle =  new ShapeOutline(points, plank, mask, photoSize);
			middle.setClosed(true);
			middle.setSnapToGrid(false);
			layers.add(middle);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1985, 2012));
			points.add(makePoint(2724, 2012));
			points.add(makePoint(2724, 2752));
			points.add(makePoint(1985,2752));
			ShapeOutline upper =  new ShapeOutline(points, plank, mask, photoSize);
			upper.setClosed(true);
			upper.setSnapToGrid(false);
			layers.add(upper);
			pages.add(createPage("g4_n_8", ImageItem.DisplayType.TITLE, "template/g4_n_8.png", layers, plank, index++, mask));

			/* Full page with closed inner slots */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, plank, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			// Each hexagon spans x 939 to 2122, so it is 1183 wide and centred on 1530, and y 308
			// to 1673. The other two hexagons are the same shape shifted down and to each side,
			// which leaves a 52-unit gap between them at x 1504 to 1556.
			points.add(makePoint(939, 649));
			points.add(makePoint(1530, 308));
			points.add(makePoint(2122, 649));
			points.add(makePoint(2122, 1332));
			points.add(makePoint(1530,1673));
			points.add(makePoint(939,1332));
			// These three variables are reused from the g4_n_8 page and simply rebound here to new
			// outlines.
			lower =  new ShapeOutline(points, plank, mask, photoSize);
			lower.setClosed(true);
			lower.setSnapToGrid(false);
			layers.add(lower);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(321, 1729));
			points.add(makePoint(912, 1388));
			points.add(makePoint(1504, 1729));
			points.add(makePoint(1504, 2412));
			points.add(makePoint(912,2753));
			points.add(makePoint(321,2412));
			middle =  new ShapeOutline(points, plank, mask, photoSize);
			middle.setClosed(true);
			middle.setSnapToGrid(false);
			layers.add(middle);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1556, 1729));
			points.add(makePoint(2147, 1388));
			points.add(makePoint(2739, 1729));
			points.add(makePoint(2739, 2412));
			points.add(makePoint(2147,2753));
			points.add(makePoint(1556,2412));
			upper =  new ShapeOutline(points, plank, mask, photoSize);
			upper.setClosed(true);
			upper.setSnapToGrid(false);
			layers.add(upper);
			pages.add(createPage("g4_n_9", ImageItem.DisplayType.TITLE, "template/g4_n_9.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// The four boxes have a 270 margin from the page edge and a 250 gutter between them
			// (1400 to 1650), so they are not flush with each other.
			points.add(makePoint(270, 270));
			points.add(makePoint(1400, 270));
			points.add(makePoint(1400, 1400));
			points.add(makePoint(270, 1400));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1650, 270));
			points.add(makePoint(2780, 270));
			points.add(makePoint(2780, 1430));
			points.add(makePoint(1650, 1430));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(270, 1650));
			points.add(makePoint(1400, 1650));
			points.add(makePoint(1400, 2810));
			points.add(makePoint(270, 2810));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1650, 1650));
			points.add(makePoint(2780, 1650));
			points.add(makePoint(2780, 2780));
			points.add(makePoint(1650, 2780));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4X_2", ImageItem.DisplayType.TITLE, "template/Artboard4_2.png", layers, plank, index++, mask));

			/* Mask template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// These slots overlap rather than tile the page. The first is a 1980 square from the
			// origin, and the third runs from 1080 to 3060, so both cover the centre. Each one is
			// limited by its own mask image.
			points.add(makePoint(0, 0));
			points.add(makePoint(1980, 0));
			points.add(makePoint(1980,1980));
			points.add(makePoint(0,1980));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, "template/mask/4/g_4x/img1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, "template/mask/4/g_4x/img2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1080, 1080));
			points.add(makePoint(3060,1080));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1080,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, "template/mask/4/g_4x/img3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize, "template/mask/4/g_4x/img4.png", context));
			pages.add(createPage("g4_x", ImageItem.DisplayType.TITLE, "template/g4_x.png", layers, plank, index++, mask));

			/* Mask template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			// On this page the stroke is 0 and mask is passed in the position that photoSize takes
			// on the other pages. The slots are left half, top half, right half and bottom half,
			// so each pair overlaps. The small offsets of 4 and 5 pull some edges just inside the
			// page border.
			layers.add(new ShapeOutline(points, 0, mask, mask, "template/mask/4/g4_n_3/1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(4, 0));
			points.add(makePoint(3056, 0));
			points.add(makePoint(3052, 1526));
			points.add(makePoint(4, 1526));
			layers.add(new ShapeOutline(points, 0, mask, mask, "template/mask/4/g4_n_3/2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, 0, mask, mask, "template/mask/4/g4_n_3/3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(5,1534));
			points.add(makePoint(3055,1534));
			points.add(makePoint(3055,3060));
			points.add(makePoint(5,3060));
			layers.add(new ShapeOutline(points, 0, mask, mask, "template/mask/4/g4_n_3/4.png", context));
			pages.add(createPage("g4_n_3", ImageItem.DisplayType.TITLE, "template/g4_n_3.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			// These are slanted strips 765 wide, a quarter of the page, whose tops and bottoms
			// zig-zag between 0 and 578 and between 2482 and 3060. Neighbouring strips share their
			// slanted edge exactly, so their points must change together.
			points.add(makePoint(765, 578));
			points.add(makePoint(765, 3060));
			points.add(makePoint(0, 2482));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(765, 578));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530, 2482));
			points.add(makePoint(765, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(2295, 578));
			points.add(makePoint(2295, 3060));
			points.add(makePoint(1530, 2482));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2295, 578));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 2482));
			points.add(makePoint(2295, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_n_4", ImageItem.DisplayType.TITLE, "template/g4_n_4.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(180, 160));
			points.add(makePoint(1360, 160));
			points.add(makePoint(1360, 2900));
			points.add(makePoint(180, 2900));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1750, 160));
			points.add(makePoint(2890, 160));
			points.add(makePoint(2890, 960));
			points.add(makePoint(1750, 960));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			// This slot starts at x 1530, which puts it to the left of the two slots above and
			// below it that start at 1750. It also reaches up to the middle of the page.
			points.add(makePoint(1530, 1130));
			points.add(makePoint(2680, 1130));
			points.add(makePoint(2680, 1930));
			points.add(makePoint(1530, 1930));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1750, 2100));
			points.add(makePoint(2880, 2100));
			points.add(makePoint(2880, 2900));
			points.add(makePoint(1750, 2900));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4X_1", ImageItem.DisplayType.TITLE, "template/Artboard4_1.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// Four quadrilaterals share the single centre point (1530, 1530), and each one touches
			// the page edge at a third, either 1020 or 2040, forming a pinwheel. Moving the centre
			// point requires editing all four slots.
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(1530, 1530));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,2040));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1020,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,3060));
			points.add(makePoint(1530,1530));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_n_1", ImageItem.DisplayType.TITLE, "template/new/4/g4_n_1.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			// The slanted left edge runs from (2040, 0) to (1020, 3060). The values 1699 and 1359
			// are where that line crosses y 1020 and y 2040: 2040 − 1020/3 = 1700 and 2040 −
			// 2040/3 = 1360, rounded down by one.
			points.add(makePoint(1699, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1699, 1020));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(3060, 2040));
			points.add(makePoint(1359, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1359, 2040));
			points.add(makePoint(3060, 2040));
			// The bottom edge here is 3059, not 3060 as on the other pages.
			points.add(makePoint(3060, 3059));
			points.add(makePoint(1020, 3059));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_n_2", ImageItem.DisplayType.TITLE, "template/new/4/g4_n_2.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(190, 140));
			points.add(makePoint(960, 140));
			points.add(makePoint(960, 1410));
			points.add(makePoint(190, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1150, 140));
			points.add(makePoint(1910, 140));
			points.add(makePoint(1910, 1410));
			points.add(makePoint(1150, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2100, 140));
			points.add(makePoint(2870, 140));
			points.add(makePoint(2870, 1410));
			points.add(makePoint(2100, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(190, 1530));
			points.add(makePoint(2870, 1530));
			points.add(makePoint(2870, 2930));
			points.add(makePoint(190, 2930));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4X_5", ImageItem.DisplayType.TITLE, "template/Artboard4_5.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			// The right column is a full-height half, and the left column is split into thirds at
			// 1020 and 2040.
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(1530,1020));
			points.add(makePoint(1530,2040));
			points.add(makePoint(0, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2040));
			points.add(makePoint(1530, 2040));
			points.add(makePoint(1530, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_2", ImageItem.DisplayType.TITLE, "template/g4_2.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(1530, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1020));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(3060, 2040));
			points.add(makePoint(1530, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_3", ImageItem.DisplayType.TITLE, "template/g4_3.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(0, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1530));
			points.add(makePoint(1020, 1530));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1530));
			points.add(makePoint(2040,1530));
			points.add(makePoint(2040,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,1530));
			points.add(makePoint(3060,1530));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2040,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_4", ImageItem.DisplayType.TITLE, "template/g4_4.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			// 765 is 3060 / 4, so these are four equal vertical strips. The next page uses the
			// same split horizontally.
			points.add(makePoint(765, 0));
			points.add(makePoint(765,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(765, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(765,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,0));
			points.add(makePoint(2295,0));
			points.add(makePoint(2295,3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2295,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2295,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_5", ImageItem.DisplayType.TITLE, "template/g4_5.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,765));
			points.add(makePoint(0,765));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 765));
			points.add(makePoint(3060, 765));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(3060,1530));
			points.add(makePoint(3060,2295));
			points.add(makePoint(0,2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2295));
			points.add(makePoint(3060,2295));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_6", ImageItem.DisplayType.TITLE, "template/g4_6.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(2040,2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2040));
			points.add(makePoint(2040, 2040));
			points.add(makePoint(2040, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,2040));
			points.add(makePoint(2040,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2040,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_7", ImageItem.DisplayType.TITLE, "template/g4_7.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1020, 0));
			points.add(makePoint(1020,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1020));
			points.add(makePoint(1020, 1020));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(1020,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_8", ImageItem.DisplayType.TITLE, "template/g4_8.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(2040,2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(2040, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,2040));
			points.add(makePoint(2040,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_9", ImageItem.DisplayType.TITLE, "template/g4_9.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1020));
			points.add(makePoint(1020, 1020));
			points.add(makePoint(1020, 2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2040));
			points.add(makePoint(1020,2040));
			points.add(makePoint(1020,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_10", ImageItem.DisplayType.TITLE, "template/g4_10.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1020, 0));
			points.add(makePoint(1020,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,0));
			points.add(makePoint(2040,0));
			points.add(makePoint(2040,1020));
			points.add(makePoint(1020,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(2040,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_11", ImageItem.DisplayType.TITLE, "template/g4_11.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,765));
			points.add(makePoint(0,765));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 765));
			points.add(makePoint(1530, 765));
			points.add(makePoint(1530, 2295));
			points.add(makePoint(0, 2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 765));
			points.add(makePoint(3060, 765));
			points.add(makePoint(3060,2295));
			points.add(makePoint(1530,2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2295));
			points.add(makePoint(3060, 2295));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_12", ImageItem.DisplayType.TITLE, "template/g4_12.png", layers, plank, index++, mask));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			// 1224 and 1836 are 0.4 and 0.6 of 3060, which gives a 40/60 split.
			points.add(makePoint(1224, 0));
			points.add(makePoint(1224, 1836));
			points.add(makePoint(0, 1836));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1836));
			points.add(makePoint(1224, 1836));
			points.add(makePoint(1224, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1224));
			points.add(makePoint(1224, 1224));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 1224));
			points.add(makePoint(3060, 1224));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1224, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			pages.add(createPage("g4_13", ImageItem.DisplayType.TITLE, "template/g4_13.png", layers, plank, index++, mask));

			/* Common Template; its index is returned without advancing */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1836, 0));
			points.add(makePoint(1836, 1530));
			points.add(makePoint(0, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1836, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1836, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1530));
			points.add(makePoint(1224, 1530));
			points.add(makePoint(1224, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1224, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, mask, photoSize));
			// The index is passed without ++ here, so the value returned equals this page's index,
			// not the next free one.
			pages.add(createPage("g4_14", ImageItem.DisplayType.TITLE, "template/g4_14.png", layers, plank, index, mask));
		}
		return index;
	}
}
