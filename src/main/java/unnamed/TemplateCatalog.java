/*
 * Builds the list of collage pages offered for a given photo count, each page a set of photo slots
 * laid out on a 3060 by 3060 coordinate square. The constructor stores the context and count, then
 * runs one builder chosen by the count. Each builder makes point lists with the make* helpers,
 * wraps each list in a ShapeOutline slot, hands the slots to createPage and appends the resulting
 * TextStyle to the shared pages list. The PageProvider methods then read that list by position.
 * Context and count must be set before any builder runs, and the four-photo builder also reads the
 * static AppState.collageFrameMode flag during construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/*
 * Catalogue of the collage page templates.
 * Provides page templates built from point lists and mask image paths held under the template
 * asset folder.
 */
public class TemplateCatalog implements PageProvider
{
	/* value given to most template slots */
	static private final int SLOT_STROKE = 10;

	/**
	 * Running page number handed to the builders. The constructor stores each builder's return
	 * value here. addGridTemplate instead post-increments this field directly for its single page,
	 * so after a grid build it holds 1.
	 */
	private int currentIndex = 0;
	/**
	 * Photo count given to the constructor. Only addGridTemplate reads it, to size its rows and
	 * columns; the fixed 2-, 4- and 5-photo builders lay out their slots without looking at it.
	 */
	private int count = 0;
	/**
	 * Pages in the order the builders append them. getCount, getItem and getPageAt all index into
	 * this list, so the append order in each builder is the order callers see. It is filled once
	 * during construction, and nothing here removes from it.
	 */
	private List<TextStyle> pages = new ArrayList<TextStyle>();
	/**
	 * Android context copied into every page by createPage and passed to every mask-backed
	 * ShapeOutline constructor. It has to be assigned before any builder runs, which is why the
	 * constructor sets it first.
	 */
	private Context context;

	/**
	 * The pages for count photos: the 2-, 4- and 5-photo layouts, else one plain grid with count
	 * cells.
	 */
	public TemplateCatalog(Context context, int count) {
		// Both fields are assigned before the branch because the builders read them: every builder
		// reads context, and addGridTemplate also reads count.
		this.context = context;
		this.count = count;
		// Exactly one builder runs. The three fixed builders all receive 10 for both width
		// arguments and 0 for the corner radius, so slots built with cornerRadius get 0 and every
		// page gets setSpacing(0). Count 2 yields 27 pages, count 5 yields 17, and count 4 yields
		// 25, or 22 when AppState.collageFrameMode is set. Any other count yields a single grid
		// page.
		if (count == 2) {
			currentIndex = addTwoPieceTemplates(SLOT_STROKE, SLOT_STROKE, 0, currentIndex);
		} else if (count == 4) {
			// In the plain four-photo catalogue the value stored is 24, the number of its last
			// page; in frame mode it is 22, one past its last page, because the two branches end
			// differently.
			currentIndex = addFourPieceTemplates(SLOT_STROKE, SLOT_STROKE, 0, currentIndex);
		} else if (count == 5) {
			// For a start of 0 this stores 16, the number given to the seventeenth and last
			// five-photo page.
			currentIndex = addFivePieceTemplates(SLOT_STROKE, SLOT_STROKE, 0, currentIndex);
		} else {
			// The grid builder returns nothing and advances currentIndex itself, so no assignment
			// is needed here. A count of 0 or below reaches this branch too and fails inside the
			// builder, as traced there.
			addGridTemplate(SLOT_STROKE, SLOT_STROKE, 0);
		}
	}

	/** The photo size does not change the pages. */
	public TemplateCatalog(Context context, int count, int imageWidth, int imageHeight) {
		this(context, count);
	}

	@Override
	public int getCount() {
		// Counts built pages, not photos: with a count of 4 this returns 25, or 22 in frame mode,
		// while the count field still holds 4. With count 3 it returns 1.
		return pages.size();
	}

	@Override
	public GalleryItem getItem(int index) {
		// Returns the page object itself, typed as GalleryItem. An index outside 0 to getCount() -
		// 1 makes the ArrayList throw IndexOutOfBoundsException.
		return pages.get(index);
	}

	public TextStyle getPageAt(int index) {
		// Same lookup as getItem, but typed as TextStyle, so callers get the page type without a
		// cast. The same index range applies.
		return pages.get(index);
	}

	protected TextStyle createPage(String name, ImageItem.DisplayType role, String iconPath, List<ShapeOutline> layers,
			int radius, int index, int frameWidth) {
		// Builds a new TextStyle on every call and fills it from the arguments, so each page is
		// its own instance while all of them share the catalogue's context.
		TextStyle page = new TextStyle();
		page.setContext(context);
		page.setName(name);
		// Every builder in this class passes ImageItem.DisplayType.TITLE, so all pages carry the
		// same display type.
		page.setDisplayType(role);
		page.setPreviewPath(iconPath);
		// The preview path is always paired with Source.ASSERT, so every preview named by the
		// builders is treated as coming from that source.
		page.setPreviewSource(GalleryItem.Source.ASSERT);
		page.setLayers(layers);
		// radius goes to setSpacing and frameWidth to setFontSize. Callers pass cornerRadius and
		// outerWidth here, so pages built from the constructor get 0 and 10, except g5_n_0, which
		// passes 0 as frameWidth.
		page.setSpacing(radius);
		page.setFontSize(frameWidth);
		return page;
	}

	/**
	 * Rows of equal cells on the 3060 square, as many columns as the square root of count rounded
	 * up; the last row shares the full width among the cells left, e.g. 3 photos give two on top
	 * and one below.
	 */
	private void addGridTemplate(int innerWidth, int outerWidth, int cornerRadius) {
		// Columns are the square root of count rounded up. Count 7 gives a root of about 2.65, so
		// 3 columns; count 3 gives 2 columns; count 1 gives 1.
		int cols = (int) Math.ceil(Math.sqrt(count));
		// Rows are count divided by cols, rounded up by adding cols - 1 first: count 7 gives (7 +
		// 2) / 3 = 3. A count of 0 or below makes cols 0, since the NaN from a negative root casts
		// to 0, and this division then throws ArithmeticException.
		int rows = (count + cols - 1) / cols;
		List<ShapeOutline> layers = new ArrayList<ShapeOutline>();
		for (int i = 0; i < count; i++) {
			int row = i / cols;
			// Full rows hold cols cells. Only the last row holds what is left, count - row * cols,
			// so for count 7 the last row, row 2, holds 7 - 6 = 1 cell, which then spans the full
			// width.
			int inRow = row == rows - 1 ? count - row * cols : cols;
			// Horizontal edges share 3060 among the cells of this row, multiplying before dividing
			// so the integer division truncates once. For count 3, cells 0 and 1 get 0..1530 and
			// 1530..3060, and cell 2, alone in the last row with inRow 1, gets 0..3060. The right
			// edge of column c equals the left edge of column c + 1, so neighbours meet exactly.
			int left = 3060 * (i % cols) / inRow;
			int right = 3060 * (i % cols + 1) / inRow;
			List<ControlPoint> points = new ArrayList<ControlPoint>();
			// Vertical edges cut 3060 into equal row bands; with 3 rows these are 0..1020,
			// 1020..2040 and 2040..3060. Points are added top-left, top-right, bottom-right,
			// bottom-left, the order every rectangle in this class uses.
			points.add(makePoint(left, 3060 * row / rows));
			points.add(makePoint(right, 3060 * row / rows));
			points.add(makePoint(right, 3060 * (row + 1) / rows));
			points.add(makePoint(left, 3060 * (row + 1) / rows));
			// Grid cells pass SLOT_STROKE as the first int argument rather than cornerRadius, so
			// they get 10 whatever cornerRadius is; cornerRadius only reaches the page, through
			// createPage.
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
		}
		// The name and preview path are built from count, so count 3 gives g3_1 and
		// template/g3_1.png. currentIndex++ passes the current number and leaves the field one
		// higher.
		pages.add(createPage("g" + count + "_1", ImageItem.DisplayType.TITLE, "template/g" + count + "_1.png", layers, cornerRadius, currentIndex++, outerWidth));
	}

	/**
	 * Appends the four-photo pages, numbering them from index, and returns the running number: in
	 * frame mode one past the last page, otherwise the number of the last page itself. Every slot
	 * here is a four- or six-point outline on the 3060 square, and the mask-backed slots also take
	 * an asset path and the stored context.
	 */
	private int addFourPieceTemplates(int innerWidth, int outerWidth, int cornerRadius, int index)
	{
		// AppState.collageFrameMode picks between two disjoint catalogues. When it is set, only the
		// g4_n_5 mask page and the letter pages are added, and none of the common layouts appear.
		if (AppState.collageFrameMode) {
			/* Mask template */
			String basePath = "template/mask/4/g4_n_5/";
			// First frame-mode page: four 1530 quadrants. Slots are added top-left, bottom-left,
			// top-right, bottom-right, and the masks follow that order as mask1, mask3, mask2,
			// mask4, so each mask number matches reading order across the rows rather than list
			// order.
			List<ShapeOutline> layers = new ArrayList<ShapeOutline>();
			List<ControlPoint> points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			// This constructor form takes the same points and sizes plus a mask asset path and the
			// context field, so context must already be set when the builder runs.
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask4.png", context));
			// Name and preview match the plain catalogue's second page, which repeats these same
			// four slots and masks.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, "template/g4_n_5.png", layers, cornerRadius, index++, outerWidth));

			/* Wish Template */
			basePath = "template/mask/4/extra/";
			// From here on every frame-mode page reuses the quadrant layout, with the same
			// coordinates in the same slot order, and changes only the letter image for each slot
			// and the preview. The layers and points lists are replaced with new ones rather than
			// cleared, so each earlier page keeps its own lists.
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			// Letters follow slot order, top-left, bottom-left, top-right, bottom-right. On this
			// page w sits top-left, s bottom-left, i top-right and h bottom-right, so the preview
			// name reads across the top row and then the bottom row.
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "w.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "h.png", context));
			// Every frame-mode page, letter pages included, is named g4_n_5, so only the preview
			// path and the position in the list tell them apart.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "wish.png", layers, cornerRadius, index++, outerWidth));

			/* Hugs Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			// Letter images are shared between pages, h.png here and on the wish page, but every
			// use builds a separate ShapeOutline with its own point list.
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "u.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "hugs.png", layers, cornerRadius, index++, outerWidth));

			/* Kiss Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			// s.png fills both the bottom-left and bottom-right slots of this page; a repeated
			// letter still gets one outline per slot.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "kiss.png", layers, cornerRadius, index++, outerWidth));

			/* Sexy Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "x.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "sexy.png", layers, cornerRadius, index++, outerWidth));

			/* Janu Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "j.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "n.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "u.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "janu.png", layers, cornerRadius, index++, outerWidth));

			/* Diku Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "d.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "u.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "diku.png", layers, cornerRadius, index++, outerWidth));

			/* Hbby Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "y.png", context));
			// b.png fills two slots here, bottom-left and top-right, with the same per-slot
			// construction as any other letter.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "hbby.png", layers, cornerRadius, index++, outerWidth));

			/* Prem Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "p.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "m.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "prem.png", layers, cornerRadius, index++, outerWidth));

			/* Miss Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "m.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "s.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "miss.png", layers, cornerRadius, index++, outerWidth));

			/* Cute Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "c.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "t.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "u.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "cute.png", layers, cornerRadius, index++, outerWidth));

			/* Baby Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "b.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "baby.png", layers, cornerRadius, index++, outerWidth));

			/* Help Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "p.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "help.png", layers, cornerRadius, index++, outerWidth));

			/* Pray Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "p.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "y.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "pray.png", layers, cornerRadius, index++, outerWidth));

			/* Want Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "w.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "n.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "t.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "want.png", layers, cornerRadius, index++, outerWidth));

			/* Good Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "d.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "good.png", layers, cornerRadius, index++, outerWidth));

			/* Cool Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "c.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "o.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "l.png", context));
			// o.png fills the bottom-left and top-right slots, so the top row reads c-o and the
			// bottom row o-l.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "cool.png", layers, cornerRadius, index++, outerWidth));

			/* Gift Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "g.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "f.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "t.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "gift.png", layers, cornerRadius, index++, outerWidth));

			/* Good Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "h.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "r.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "o.png", context));
			// The header repeats "Good", but this page's letters read h-e / r-o: "hero".
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "hero.png", layers, cornerRadius, index++, outerWidth));

			/* Like Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "k.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "like.png", layers, cornerRadius, index++, outerWidth));

			/* Live Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "l.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "v.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "i.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "e.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "live.png", layers, cornerRadius, index++, outerWidth));

			/* Maaa Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "m.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "a.png", context));
			// Last frame-mode page, with a.png in three slots. Like every page before it, it
			// post-increments index, so this branch returns the start plus 22.
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, basePath + "maaa.png", layers, cornerRadius, index++, outerWidth));
		} else {
			// Plain catalogue, used when frame mode is off. Its first page, g4_1, is the bare
			// quadrant split, with the same corner points as the mask pages but the four-argument
			// constructor and no masks.
			List<ShapeOutline> layers = new ArrayList<ShapeOutline>();
			List<ControlPoint> points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_1", ImageItem.DisplayType.TITLE, "template/g4_1.png", layers, cornerRadius, index++, outerWidth));

			/* Mask template */
			String basePath = "template/mask/4/g4_n_5/";
			// Same quadrants and mask order as the first frame-mode page; this is the only page
			// the two branches have in common.
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, basePath + "mask4.png", context));
			pages.add(createPage("g4_n_5", ImageItem.DisplayType.TITLE, "template/g4_n_5.png", layers, cornerRadius, index++, outerWidth));

			/* Full page with closed inner slots */
			layers = new ArrayList<ShapeOutline>();
			// g4_n_8: a full-page slot listed first, followed by three inner squares. The full
			// page takes cornerRadius as its first int like the inner ones, so all four get 0 from
			// the constructor.
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, cornerRadius, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			// The inner squares share x 1985..2724 and stack down the right side at y 310..1050,
			// 1160..1900 and 2012..2752, each about 740 on a side, with gaps of 110 and 112
			// between them.
			points.add(makePoint(1985, 310));
			points.add(makePoint(2724, 310));
			points.add(makePoint(2724, 1050));
			points.add(makePoint(1985,1050));
			ShapeOutline first =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			// Only the inner shapes get setClosed(true) and setSnapToGrid(false); the full-page
			// outline is left with whatever ShapeOutline sets by default.
			first.setClosed(true);
			first.setSnapToGrid(false);
			layers.add(first);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1985, 1160));
			points.add(makePoint(2724, 1160));
			points.add(makePoint(2724, 1900));
			points.add(makePoint(1985,1900));
			ShapeOutline second =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			second.setClosed(true);
			second.setSnapToGrid(false);
			layers.add(second);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1985, 2012));
			points.add(makePoint(2724, 2012));
			points.add(makePoint(2724, 2752));
			points.add(makePoint(1985,2752));
			ShapeOutline third =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			third.setClosed(true);
			third.setSnapToGrid(false);
			layers.add(third);
			pages.add(createPage("g4_n_8", ImageItem.DisplayType.TITLE, "template/g4_n_8.png", layers, cornerRadius, index++, outerWidth));

			/* Full page with closed inner slots */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, cornerRadius, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			// g4_n_9: three six-point outlines, one centred near x 1530 above two side by side
			// centred near x 912 and 2147. Each spans 1183 across and 1365 from top point to
			// bottom point, and the lower two are 52 apart.
			points.add(makePoint(939, 649));
			points.add(makePoint(1530, 308));
			points.add(makePoint(2122, 649));
			points.add(makePoint(2122, 1332));
			points.add(makePoint(1530,1673));
			points.add(makePoint(939,1332));
			// The first, second and third variables from g4_n_8 are reassigned to new outlines
			// here, so each new outline needs its own setClosed and setSnapToGrid calls.
			first =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			first.setClosed(true);
			first.setSnapToGrid(false);
			layers.add(first);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(321, 1729));
			points.add(makePoint(912, 1388));
			points.add(makePoint(1504, 1729));
			points.add(makePoint(1504, 2412));
			points.add(makePoint(912,2753));
			points.add(makePoint(321,2412));
			second =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			second.setClosed(true);
			second.setSnapToGrid(false);
			layers.add(second);
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1556, 1729));
			points.add(makePoint(2147, 1388));
			points.add(makePoint(2739, 1729));
			points.add(makePoint(2739, 2412));
			points.add(makePoint(2147,2753));
			points.add(makePoint(1556,2412));
			third =  new ShapeOutline(points, cornerRadius, outerWidth, innerWidth);
			third.setClosed(true);
			third.setSnapToGrid(false);
			layers.add(third);
			pages.add(createPage("g4_n_9", ImageItem.DisplayType.TITLE, "template/g4_n_9.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4X_2: four inset cells at 270..1400 and 1650..2780 in each direction, except that
			// the top-right cell ends at y 1430 and the bottom-left cell at y 2810, making those
			// two 1160 tall against 1130 for the others.
			points.add(makePoint(270, 270));
			points.add(makePoint(1400, 270));
			points.add(makePoint(1400, 1400));
			points.add(makePoint(270, 1400));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1650, 270));
			points.add(makePoint(2780, 270));
			points.add(makePoint(2780, 1430));
			points.add(makePoint(1650, 1430));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(270, 1650));
			points.add(makePoint(1400, 1650));
			points.add(makePoint(1400, 2810));
			points.add(makePoint(270, 2810));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1650, 1650));
			points.add(makePoint(2780, 1650));
			points.add(makePoint(2780, 2780));
			points.add(makePoint(1650, 2780));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4X_2", ImageItem.DisplayType.TITLE, "template/Artboard4_2.png", layers, cornerRadius, index++, outerWidth));

			/* Mask template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_x: the four masked slots overlap: a 1980 square from the top-left corner, the
			// top-right quadrant, a 1980 square from 1080 to the bottom-right corner, and the
			// bottom-left quadrant. The first and third squares, for example, both cover
			// 1080..1980 in x and y.
			points.add(makePoint(0, 0));
			points.add(makePoint(1980, 0));
			points.add(makePoint(1980,1980));
			points.add(makePoint(0,1980));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, "template/mask/4/g_4x/img1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1530));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, "template/mask/4/g_4x/img2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1080, 1080));
			points.add(makePoint(3060,1080));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1080,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, "template/mask/4/g_4x/img3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth, "template/mask/4/g_4x/img4.png", context));
			pages.add(createPage("g4_x", ImageItem.DisplayType.TITLE, "template/g4_x.png", layers, cornerRadius, index++, outerWidth));

			/* Mask template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			// On this page the stroke is 0 and outerWidth is passed in the position that innerWidth takes
			// on the other pages. The slots are left half, top half, right half and bottom half,
			// so each pair overlaps. The small offsets of 4 and 5 pull some edges just inside the
			// page border.
			layers.add(new ShapeOutline(points, 0, outerWidth, outerWidth, "template/mask/4/g4_n_3/1.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(4, 0));
			points.add(makePoint(3056, 0));
			points.add(makePoint(3052, 1526));
			points.add(makePoint(4, 1526));
			layers.add(new ShapeOutline(points, 0, outerWidth, outerWidth, "template/mask/4/g4_n_3/2.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, 0, outerWidth, outerWidth, "template/mask/4/g4_n_3/3.png", context));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(5,1534));
			points.add(makePoint(3055,1534));
			points.add(makePoint(3055,3060));
			points.add(makePoint(5,3060));
			layers.add(new ShapeOutline(points, 0, outerWidth, outerWidth, "template/mask/4/g4_n_3/4.png", context));
			pages.add(createPage("g4_n_3", ImageItem.DisplayType.TITLE, "template/g4_n_3.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_n_4: four vertical strips 765 wide, slanted in alternate directions. Each strip
			// is a parallelogram 2482 tall whose top and bottom edges shift 578 across its width,
			// so a triangle at the top and one at the bottom of every column lie outside the
			// slots. Neighbours share the vertical edges at x 765, 1530 and 2295.
			points.add(makePoint(0, 0));
			points.add(makePoint(765, 578));
			points.add(makePoint(765, 3060));
			points.add(makePoint(0, 2482));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(765, 578));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530, 2482));
			points.add(makePoint(765, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(2295, 578));
			points.add(makePoint(2295, 3060));
			points.add(makePoint(1530, 2482));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2295, 578));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 2482));
			points.add(makePoint(2295, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_n_4", ImageItem.DisplayType.TITLE, "template/g4_n_4.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4X_1: one tall cell at 180..1360 on the left and three cells down the right. The
			// middle right cell runs from x 1530 to 2680, 220 further left than the cells above
			// and below it, which start at 1750.
			points.add(makePoint(180, 160));
			points.add(makePoint(1360, 160));
			points.add(makePoint(1360, 2900));
			points.add(makePoint(180, 2900));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1750, 160));
			points.add(makePoint(2890, 160));
			points.add(makePoint(2890, 960));
			points.add(makePoint(1750, 960));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1130));
			points.add(makePoint(2680, 1130));
			points.add(makePoint(2680, 1930));
			points.add(makePoint(1530, 1930));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1750, 2100));
			points.add(makePoint(2880, 2100));
			points.add(makePoint(2880, 2900));
			points.add(makePoint(1750, 2900));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4X_1", ImageItem.DisplayType.TITLE, "template/Artboard4_1.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_n_1: a pinwheel. All four quadrilaterals share the centre point (1530, 1530), and
			// each meets the border one third of the way along a side, at (2040, 0), (3060, 2040),
			// (1020, 3060) and (0, 1020). Neighbours share the edge from that border point to the
			// centre, so the four pieces cover the whole square.
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(1530, 1530));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,2040));
			points.add(makePoint(1530,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(1530,1530));
			points.add(makePoint(1020,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,3060));
			points.add(makePoint(1530,1530));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_n_1", ImageItem.DisplayType.TITLE, "template/new/4/g4_n_1.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_n_2: a wide left piece whose right edge runs diagonally from (2040, 0) to (1020,
			// 3060), and three bands to its right cut at y 1020 and 2040. That diagonal passes x
			// 1700 at y 1020 and x 1360 at y 2040, and the band corners at 1699 and 1359 sit
			// within one unit of it.
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(1699, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1699, 1020));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(3060, 2040));
			points.add(makePoint(1359, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1359, 2040));
			points.add(makePoint(3060, 2040));
			points.add(makePoint(3060, 3059));
			points.add(makePoint(1020, 3059));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_n_2", ImageItem.DisplayType.TITLE, "template/new/4/g4_n_2.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4X_5: three tall cells across the top at 190..960, 1150..1910 and 2100..2870, each
			// running from y 140 to 1410, above one wide cell at 190..2870 and y 1530..2930.
			points.add(makePoint(190, 140));
			points.add(makePoint(960, 140));
			points.add(makePoint(960, 1410));
			points.add(makePoint(190, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1150, 140));
			points.add(makePoint(1910, 140));
			points.add(makePoint(1910, 1410));
			points.add(makePoint(1150, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2100, 140));
			points.add(makePoint(2870, 140));
			points.add(makePoint(2870, 1410));
			points.add(makePoint(2100, 1410));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(190, 1530));
			points.add(makePoint(2870, 1530));
			points.add(makePoint(2870, 2930));
			points.add(makePoint(190, 2930));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4X_5", ImageItem.DisplayType.TITLE, "template/Artboard4_5.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_2: the left half cut into three 1020-tall cells, the right half one full-height
			// cell. Slots are listed top to bottom on the left, then the right half.
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(1530,1020));
			points.add(makePoint(1530,2040));
			points.add(makePoint(0, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2040));
			points.add(makePoint(1530, 2040));
			points.add(makePoint(1530, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_2", ImageItem.DisplayType.TITLE, "template/g4_2.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_3: the mirror of g4_2, with the full-height left half first, then the right half
			// cut into thirds at y 1020 and 2040.
			points.add(makePoint(0, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(1530, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 1020));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(3060, 2040));
			points.add(makePoint(1530, 2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1530, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_3", ImageItem.DisplayType.TITLE, "template/g4_3.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_4: the top half as one cell, the bottom half cut into three cells 1020 wide.
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(0, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1530));
			points.add(makePoint(1020, 1530));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1530));
			points.add(makePoint(2040,1530));
			points.add(makePoint(2040,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,1530));
			points.add(makePoint(3060,1530));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2040,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_4", ImageItem.DisplayType.TITLE, "template/g4_4.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_5: four full-height strips 765 wide, a quarter of 3060 each, listed left to
			// right.
			points.add(makePoint(0, 0));
			points.add(makePoint(765, 0));
			points.add(makePoint(765,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(765, 0));
			points.add(makePoint(1530, 0));
			points.add(makePoint(1530,3060));
			points.add(makePoint(765,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530,0));
			points.add(makePoint(2295,0));
			points.add(makePoint(2295,3060));
			points.add(makePoint(1530,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2295,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2295,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_5", ImageItem.DisplayType.TITLE, "template/g4_5.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_6: four full-width bands 765 tall, listed top to bottom.
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,765));
			points.add(makePoint(0,765));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 765));
			points.add(makePoint(3060, 765));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(0,1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1530));
			points.add(makePoint(3060,1530));
			points.add(makePoint(3060,2295));
			points.add(makePoint(0,2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2295));
			points.add(makePoint(3060,2295));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_6", ImageItem.DisplayType.TITLE, "template/g4_6.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_7: a 2040 square at the top-left, a 2040 by 1020 cell below it, a 1020 by 2040
			// cell to its right and a 1020 square in the bottom-right corner. The cuts at two
			// thirds, 2040, cross in both directions.
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(2040,2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2040));
			points.add(makePoint(2040, 2040));
			points.add(makePoint(2040, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,2040));
			points.add(makePoint(2040,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(2040,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_7", ImageItem.DisplayType.TITLE, "template/g4_7.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_8: the reverse of g4_7, with a 1020 square at the top-left, a 1020 by 2040 cell
			// under it, a 2040 by 1020 band to its right and a 2040 square at the bottom-right.
			points.add(makePoint(0, 0));
			points.add(makePoint(1020, 0));
			points.add(makePoint(1020,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1020));
			points.add(makePoint(1020, 1020));
			points.add(makePoint(1020, 3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(1020,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_8", ImageItem.DisplayType.TITLE, "template/g4_8.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_9: a 2040 square at the top-left, two 1020 squares stacked to its right, and one
			// full-width 1020 band along the bottom.
			points.add(makePoint(0, 0));
			points.add(makePoint(2040, 0));
			points.add(makePoint(2040,2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1020));
			points.add(makePoint(2040, 1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,2040));
			points.add(makePoint(2040,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2040));
			points.add(makePoint(3060,2040));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_9", ImageItem.DisplayType.TITLE, "template/g4_9.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_10: a full-width 1020 band on top, two 1020 squares stacked down the left below
			// it, and a 2040 square filling the bottom-right.
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1020));
			points.add(makePoint(1020, 1020));
			points.add(makePoint(1020, 2040));
			points.add(makePoint(0,2040));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,2040));
			points.add(makePoint(1020,2040));
			points.add(makePoint(1020,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(1020,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_10", ImageItem.DisplayType.TITLE, "template/g4_10.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_11: three 1020 squares across the top above one full-width cell 2040 tall.
			points.add(makePoint(0, 0));
			points.add(makePoint(1020, 0));
			points.add(makePoint(1020,1020));
			points.add(makePoint(0,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1020,0));
			points.add(makePoint(2040,0));
			points.add(makePoint(2040,1020));
			points.add(makePoint(1020,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(2040,0));
			points.add(makePoint(3060,0));
			points.add(makePoint(3060,1020));
			points.add(makePoint(2040,1020));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0,1020));
			points.add(makePoint(3060,1020));
			points.add(makePoint(3060,3060));
			points.add(makePoint(0,3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_11", ImageItem.DisplayType.TITLE, "template/g4_11.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_12: 765 bands at the top and bottom, with two 1530-wide halves between them from
			// y 765 to 2295.
			points.add(makePoint(0, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060,765));
			points.add(makePoint(0,765));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 765));
			points.add(makePoint(1530, 765));
			points.add(makePoint(1530, 2295));
			points.add(makePoint(0, 2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1530, 765));
			points.add(makePoint(3060, 765));
			points.add(makePoint(3060,2295));
			points.add(makePoint(1530,2295));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 2295));
			points.add(makePoint(3060, 2295));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_12", ImageItem.DisplayType.TITLE, "template/g4_12.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_13: cuts at 1224 and 1836, 40 and 60 percent of 3060. The left column is cut at y
			// 1836 into a 1224 by 1836 cell over a 1224 square; the right column is cut at y 1224
			// into an 1836 by 1224 cell over an 1836 square.
			points.add(makePoint(0, 0));
			points.add(makePoint(1224, 0));
			points.add(makePoint(1224, 1836));
			points.add(makePoint(0, 1836));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1836));
			points.add(makePoint(1224, 1836));
			points.add(makePoint(1224, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1224));
			points.add(makePoint(1224, 1224));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 1224));
			points.add(makePoint(3060, 1224));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1224, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			pages.add(createPage("g4_13", ImageItem.DisplayType.TITLE, "template/g4_13.png", layers, cornerRadius, index++, outerWidth));

			/* Common Template; its index is returned without advancing */
			layers = new ArrayList<ShapeOutline>();
			points = new ArrayList<ControlPoint>();
			// g4_14: halves at y 1530, with the top half cut at x 1836 and the bottom half at x
			// 1224, so the two cuts sit 306 to either side of the centre.
			points.add(makePoint(0, 0));
			points.add(makePoint(1836, 0));
			points.add(makePoint(1836, 1530));
			points.add(makePoint(0, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1836, 0));
			points.add(makePoint(3060, 0));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(1836, 1530));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(0, 1530));
			points.add(makePoint(1224, 1530));
			points.add(makePoint(1224, 3060));
			points.add(makePoint(0, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			points = new ArrayList<ControlPoint>();
			points.add(makePoint(1224, 1530));
			points.add(makePoint(3060, 1530));
			points.add(makePoint(3060, 3060));
			points.add(makePoint(1224, 3060));
			layers.add(new ShapeOutline(points, SLOT_STROKE, outerWidth, innerWidth));
			// No post-increment here, unlike the 24 pages before it, so index keeps this page's
			// own number.
			pages.add(createPage("g4_14", ImageItem.DisplayType.TITLE, "template/g4_14.png", layers, cornerRadius, index, outerWidth));
		}
		// Frame mode returns the start plus 22, one past its last page; the plain branch returns
		// the start plus 24, the number of g4_14 itself. The constructor stores whichever it gets
		// in currentIndex.
		return index;
	}

	/**
	 * Adds the five-piece layouts, numbering them from idx, and returns the index of the last one added.
	 */
	private int addFivePieceTemplates(int innerWidth, int outerWidth, int cornerRadius, int idx) {
		// shapes, template and slot are reused for every page: each page block assigns new lists
		// before filling them, so earlier pages keep theirs. shapes is assigned before its first
		// use.
		List<ShapeOutline> shapes = null;
		List<ControlPoint> template;
		ShapeOutline slot;
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// g5_n_0: four 1530 quadrants in slot order top-left, bottom-left, top-right,
		// bottom-right, with masks img1, img4, img2 and img3 from g_5_h, so the mask numbers run
		// clockwise from the top-left rather than in list order.
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(0, 1530));
		// Mask-backed slots in this method take the stored context as well, so it must be set
		// before the builder runs.
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5_h/img1.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5_h/img4.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(1530, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5_h/img2.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5_h/img3.png", context));
		
		template = new ArrayList<ControlPoint>();
		// A fifth rectangle, 622..2437 across and 764..2295 down, sits over the centre and
		// overlaps all four quadrants. Only this slot gets setSnapToGrid(false).
		template.add(makePoint(622, 764));
		template.add(makePoint(2437, 764));
		template.add(makePoint(2437, 2295));
		template.add(makePoint(622, 2295));
		slot = new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5_h/img5.png", context);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		// The final 0 reaches createPage as frameWidth, so this page alone among the five-photo
		// pages gets setFontSize(0).
		TextStyle page = createPage("g5_n_0", ImageItem.DisplayType.TITLE, "template/g5_n_0.png", shapes, cornerRadius, idx++, 0);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// g5_n_3: four trapezoids form a frame round a central hole of about 935..2123 each way.
		// Top, right, bottom and left pieces get masks 1, 2, 4 and 5.
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(2123, 935));
		template.add(makePoint(934, 935));
		// These outlines pass outerWidth in both of the size arguments and use 0 as the radius,
		// while the other layouts pass outerWidth then innerWidth with a radius of SLOT_STROKE. Changing
		// either argument here changes only this layout.
		shapes.add(new ShapeOutline(template, 0, outerWidth, outerWidth, "template/mask/5/g5_n_3/1.png", context));
		
		template = new ArrayList<ControlPoint>();
		// Right piece: the full right edge, narrowing to the hole's right side at about x 2123.
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2123, 2124));
		template.add(makePoint(2122, 934));
		shapes.add(new ShapeOutline(template, 0, outerWidth, outerWidth, "template/mask/5/g5_n_3/2.png", context));
		
		template = new ArrayList<ControlPoint>();
		// Bottom piece: the full bottom edge, narrowing to the hole's bottom side at y 2123.
		template.add(makePoint(934, 2123));
		template.add(makePoint(2125, 2123));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 0, outerWidth, outerWidth, "template/mask/5/g5_n_3/4.png", context));
		
		template = new ArrayList<ControlPoint>();
		// Left piece: the full left edge, narrowing to the hole's left side at x 937.
		template.add(makePoint(0, 0));
		template.add(makePoint(937, 935));
		template.add(makePoint(937, 2123));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 0, outerWidth, outerWidth, "template/mask/5/g5_n_3/5.png", context));
		
		template = new ArrayList<ControlPoint>();
		// The centre slot, with mask 3, spans 689..2372, larger than the hole, so it overlaps the
		// inner edge of every trapezoid by about 246 units. Like the g5_n_0 centre, it alone skips
		// grid snapping.
		template.add(makePoint(689, 689));
		template.add(makePoint(2372, 689));
		template.add(makePoint(2372, 2372));
		template.add(makePoint(689, 2372));
		slot = new ShapeOutline(template, 0, outerWidth, outerWidth, "template/mask/5/g5_n_3/3.png", context);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		// From this page on, the last argument is outerWidth. The first page passed 0 in that
		// position.
		page = createPage("g5_n_3", ImageItem.DisplayType.TITLE, "template/g5_n_3.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_n_1: the quadrant split again, with masks img2 to img5 from g_5x in slot order:
		// top-left img2, bottom-left img3, top-right img4, bottom-right img5.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(0, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5x/img2.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5x/img3.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(1530, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5x/img4.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/5/g_5x/img5.png", context));
		
		template = new ArrayList<ControlPoint>();
		// Centre slot 838..2222, a 1384 square centred on 1530, using the shared circle mask and
		// excluded from grid snapping.
		template.add(makePoint(838, 838));
		template.add(makePoint(2222, 838));
		template.add(makePoint(2222, 2222));
		template.add(makePoint(838, 2222));
		slot = new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth, "template/mask/mask_circle.png", context);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		page = createPage("g5_n_1", ImageItem.DisplayType.TITLE, "template/g5_n_1.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// g5_n_2 is given on the 1024 grid through makeScaledPoint: 256 becomes 765, 768 becomes
		// 2295 and 1024 becomes 3060, so this top trapezoid runs from the two top corners in to
		// (765, 765) and (2295, 765).
		template.add(makeScaledPoint(0, 0));
		template.add(makeScaledPoint(1024, 0));
		template.add(makeScaledPoint(768, 256));
		template.add(makeScaledPoint(256, 256));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		// Left, right and bottom trapezoids follow, each sharing inner corners with its
		// neighbours, so together with the centre square the five pieces cover the square with
		// shared edges.
		template.add(makeScaledPoint(0, 0));
		template.add(makeScaledPoint(256, 256));
		template.add(makeScaledPoint(256, 768));
		template.add(makeScaledPoint(0, 1024));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(1024, 0));
		template.add(makeScaledPoint(1024, 1024));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(768, 256));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(256, 768));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(1024, 1024));
		template.add(makeScaledPoint(0, 1024));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		// The centre square, 765..2295 after scaling, is listed last, and unlike the masked
		// centres above it gets no setSnapToGrid call.
		template.add(makeScaledPoint(256, 256));
		template.add(makeScaledPoint(768, 256));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(256, 768));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_n_2", ImageItem.DisplayType.TITLE, "template/g5_n_2.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// g5_14: three 1020 bands, the top and bottom ones cut in half at x 1530, the middle one
		// whole.
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1530, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_14", ImageItem.DisplayType.TITLE, "template/g5_14.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// g5_n_4: a full-page slot listed first, then four diamonds with half-diagonals of 648
		// placed above, right of, below and left of the centre.
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, cornerRadius, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		// Top diamond centred at (1530, 849): 882..2178 across and 201..1497 down.
		template.add(makePoint(882, 849));
		template.add(makePoint(1530, 201));
		template.add(makePoint(2178, 849));
		template.add(makePoint(1530, 1497));
		// Only the top diamond and the background use cornerRadius. The other three diamonds use
		// the fixed SLOT_STROKE, so changing cornerRadius leaves those three alone.
		slot = new ShapeOutline(template, cornerRadius, outerWidth, innerWidth);
		slot.setClosed(true);
		slot.setSnapToGrid(false);
		shapes.add(slot);
			
		template = new ArrayList<ControlPoint>();	
		// Right diamond centred at (2211, 1530). Its edge facing the top diamond lies on x + y =
		// 3093, while the top diamond's facing edge lies on x + y = 3027, so the two are parallel
		// and do not touch.
		template.add(makePoint(1563, 1530));
		template.add(makePoint(2211, 882));
		template.add(makePoint(2859, 1530));
		template.add(makePoint(2211, 2178));
		slot = new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth);
		slot.setClosed(true);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		template = new ArrayList<ControlPoint>();
		// Bottom diamond centred at (1530, 2211), the top one mirrored across y 1530.
		template.add(makePoint(882, 2211));
		template.add(makePoint(1530, 1563));
		template.add(makePoint(2178, 2211));
		template.add(makePoint(1530, 2859));
		slot = new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth);
		slot.setClosed(true);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		template = new ArrayList<ControlPoint>();
		// Left diamond centred at (849, 1530), the right one mirrored across x 1530. All four
		// diamonds are closed and skip grid snapping.
		template.add(makePoint(201, 1530));
		template.add(makePoint(849, 882));
		template.add(makePoint(1497, 1530));	
		template.add(makePoint(849, 2178));
		slot = new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth);
		slot.setClosed(true);
		slot.setSnapToGrid(false);
		shapes.add(slot);
		
		page = createPage("g5_n_4", ImageItem.DisplayType.TITLE, "template/g5_n_4.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, cornerRadius, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		// g5_n_5: a full-page slot plus four eight-point outlines in a two-by-two arrangement.
		// This top-left one spans 271..1400 across and 294..1420 down, with two upper points at y
		// 294, a dip to y 441 between them and a lowest point at (834, 1420).
		template.add(makePoint(271, 519));
		template.add(makePoint(538, 294));
		template.add(makePoint(834, 441));
		template.add(makePoint(1133, 294));
		template.add(makePoint(1400, 519));
		template.add(makePoint(1400, 919));
		template.add(makePoint(834, 1420));
		template.add(makePoint(271, 919));
		// Only the first of the four shapes uses cornerRadius. The remaining three use SLOT_STROKE.
		shapes.add(new ShapeOutline(template, cornerRadius, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		// The top-right copy is moved right by 1388, except its middle top point at x 2225, which
		// is moved by 1391. The bottom row repeats the top row moved down by 1345 to 1347.
		template.add(makePoint(1659, 519));
		template.add(makePoint(1926, 294));
		template.add(makePoint(2225, 441));
		template.add(makePoint(2521, 294));
		template.add(makePoint(2788, 519));
		template.add(makePoint(2788, 919));
		template.add(makePoint(2222, 1420));
		template.add(makePoint(1659, 919));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(271, 1864));
		template.add(makePoint(538, 1640));
		template.add(makePoint(834, 1788));
		template.add(makePoint(1133, 1640));
		template.add(makePoint(1400, 1864));
		template.add(makePoint(1400, 2265));
		template.add(makePoint(834, 2766));
		template.add(makePoint(271, 2265));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1659, 1864));
		template.add(makePoint(1926, 1640));
		template.add(makePoint(2225, 1788));	
		template.add(makePoint(2521, 1640));
		template.add(makePoint(2788, 1864));
		template.add(makePoint(2788, 2265));
		template.add(makePoint(2222, 2766));
		template.add(makePoint(1659, 2265));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_n_5", ImageItem.DisplayType.TITLE, "template/g5_n_5.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_1: a full-width 1020 band on top, then two rows of 1020-tall halves cut at x 1530.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1530, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_1", ImageItem.DisplayType.TITLE, "template/g5_1.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_2: the left column, 1224 wide, cut at y 1530 into two cells; the right column, 1836
		// wide, cut into three 1020 bands.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1224, 0));
		template.add(makePoint(1224, 1530));
		template.add(makePoint(0, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1224, 1530));
		template.add(makePoint(1224, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1224, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1224, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1224, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_2", ImageItem.DisplayType.TITLE, "template/g5_2.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_10: a full-height left strip 1020 wide, then middle and right columns of the same
		// width, each cut at y 1530.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 1530));
		template.add(makePoint(1020, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 1530));
		template.add(makePoint(2040, 1530));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(2040, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_10", ImageItem.DisplayType.TITLE, "template/g5_10.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_16: two rows of halves cut at x 1530, 1020 tall each, above a full-width 1020 band.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1530, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1530, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_16", ImageItem.DisplayType.TITLE, "template/g5_16.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_5: a 2040 square at the top-left with a 1020 by 2040 cell beside it, over three 1020
		// squares along the bottom.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(2040, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		page = createPage("g5_5", ImageItem.DisplayType.TITLE, "template/g5_5.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_6: a 2040-wide left cell of full height beside four 765 bands stacked in the right
		// 1020 column.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 765));
		
		template.add(makePoint(2040, 765));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		template = new ArrayList<ControlPoint>();
		
		template.add(makePoint(2040, 765));
		template.add(makePoint(3060, 765));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(2040, 1530));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 2295));
		template.add(makePoint(2040, 2295));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		template = new ArrayList<ControlPoint>();
		
		template.add(makePoint(2040, 2295));
		template.add(makePoint(3060, 2295));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		page = createPage("g5_6", ImageItem.DisplayType.TITLE, "template/g5_6.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_3: a 1020 square and a 2040 by 1020 band on top, a full-width middle band, and a
		// 2040-wide cell beside a 1020 square on the bottom row.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1020, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(0, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		page = createPage("g5_3", ImageItem.DisplayType.TITLE, "template/g5_3.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_7: a 2040 square at the top-left with two 1020 squares stacked to its right, then a
		// bottom row of a 1020 square and a 2040-wide cell.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(2040, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(2040, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(2040, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		page = createPage("g5_7", ImageItem.DisplayType.TITLE, "template/g5_7.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_8: a full-width top band, then a middle row split 1020 and 2040 and a bottom row
		// split 2040 and 1020, so the cuts alternate sides.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1020, 1020));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1020, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		page = createPage("g5_8", ImageItem.DisplayType.TITLE, "template/g5_8.png", shapes, cornerRadius, idx++, outerWidth);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		// g5_15: a 1020 by 2040 left cell over a 1020 square, two 1020 squares across the top to
		// its right, and a 2040 square at the bottom-right. The list order is left column, then
		// top row, then the big square.
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 1020));
		template.add(makePoint(1020, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(2040, 1020));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, SLOT_STROKE, outerWidth, innerWidth));
		// As in the plain four-photo branch, the last page takes idx without incrementing it, so
		// the value returned is this page's number, 16 when numbering starts at 0.
		page = createPage("g5_15", ImageItem.DisplayType.TITLE, "template/g5_15.png", shapes, cornerRadius, idx, outerWidth);		
		pages.add(page);		
		
		return idx;
	}

	
	
    /**
     * Appends the two-photo pages, 27 in all, and returns pageNumber after one increment per page,
     * so a start of 0 returns 27, one past the last page. The pages mix plain splits, inset pairs,
     * background-plus-shape pages, staircase and zig-zag splits, and mask-backed pairs.
     */
    private int addTwoPieceTemplates(int innerWidth, int outerWidth, int cornerRadius, int pageNumber) {
        List<ShapeOutline> layers;
        List<ControlPoint> controls;

        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(1530, 3060));
        controls.add(makePoint(0, 3060));
        // The first pages pass cornerRadius as the first int of each ShapeOutline, so their slots
        // get 0 from the constructor. Later pages switch to SLOT_STROKE, which gives 10 whatever
        // the caller passes.
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1530, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        // Each page is added with the current pageNumber, and the counter is then bumped on a line
        // of its own, the pattern every page in this method follows.
        pages.add(createPage("g2_2", ImageItem.DisplayType.TITLE, "template/g2_2.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1530));
        controls.add(makePoint(0, 1530));
        // g2_1: the same split turned horizontal, with halves at y 1530.
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1530));
        controls.add(makePoint(3060, 1530));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_1", ImageItem.DisplayType.TITLE, "template/g2_1.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;

        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_x_3: two inset portrait cells, each 1250 by 1980: the left one low at y 880..2860,
        // the right one high at 210..2190, with a 190 gutter between them.
        controls.add(makePoint(170, 880));
        controls.add(makePoint(1420, 880));
        controls.add(makePoint(1420, 2860));
        controls.add(makePoint(170, 2860));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1610, 210));
        controls.add(makePoint(2860, 210));
        controls.add(makePoint(2860, 2190));
        controls.add(makePoint(1610, 2190));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_x_3", ImageItem.DisplayType.TITLE, "template/Artboard2_3.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;

        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_x: two landscape cells 1970 by 1230, the top one at the left and the bottom one
        // shifted 590 to the right, with a 200 gap between them.
        controls.add(makePoint(240, 200));
        controls.add(makePoint(2210, 200));
        controls.add(makePoint(2210, 1430));
        controls.add(makePoint(240, 1430));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(830, 1630));
        controls.add(makePoint(2800, 1630));
        controls.add(makePoint(2800, 2860));
        controls.add(makePoint(830, 2860));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_n_x", ImageItem.DisplayType.TITLE, "template/Artboard2_1.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_7: the first heart slot covers 111..2316 across and 208..2127 down, 2205 by 1919.
        controls.add(makePoint(111, 208));
        controls.add(makePoint(2316, 208));
        controls.add(makePoint(2316, 2127));
        controls.add(makePoint(111, 2127));
        // Mask-backed slots use the constructor that takes an asset path and the context field,
        // with 0 in the position where other slots pass cornerRadius. The context field is
        // read here, so it has to be set before this method runs. Both slots on this page use the
        // same mask asset.
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/mask_heart1.png", context));
        controls = new ArrayList<ControlPoint>();
        // The smaller second slot, 1268 by 1146 at the bottom-right, overlaps the first over x
        // 1682..2316 and y 1723..2127.
        controls.add(makePoint(1682, 1723));
        controls.add(makePoint(2950, 1723));
        controls.add(makePoint(2950, 2869));
        controls.add(makePoint(1682, 2869));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/mask_heart1.png", context));
        pages.add(createPage("g2_n_7", ImageItem.DisplayType.TITLE, "template/g2_n_7.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        // g2_n_8: a full-page slot first, then a closed 847 square in the bottom-right quadrant at
        // 1744..2591.
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1744, 1744));
        controls.add(makePoint(2591, 1744));
        controls.add(makePoint(2591, 2591));
        controls.add(makePoint(1744, 2591));
        ShapeOutline shape = new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        layers.add(shape);
        pages.add(createPage("g2_n_8", ImageItem.DisplayType.TITLE, "template/g2_n_8.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // g2_n_9: the full page plus a diamond centred on (1530, 1530), whose points lie 1190 from
        // the centre and 340 from each edge.
        controls.add(makePoint(1530, 340));
        controls.add(makePoint(2720, 1530));
        controls.add(makePoint(1530, 2720));
        controls.add(makePoint(340, 1530));
        shape = new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        layers.add(shape);
        pages.add(createPage("g2_n_9", ImageItem.DisplayType.TITLE, "template/g2_n_9.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // g2_n_10: the full page plus a three-point outline pointing down, 398..2662 across at y
        // 760 with its tip at (1530, 2720). Unlike the diamond and hexagon pages, it gets no
        // setClosed or setSnapToGrid call.
        controls.add(makePoint(398, 760));
        controls.add(makePoint(2662, 760));
        controls.add(makePoint(1530, 2720));

        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_n_10", ImageItem.DisplayType.TITLE, "template/g2_n_10.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // g2_n_11: the full page plus a closed hexagon centred on x 1530, 2160 wide, with its top
        // and bottom points at y 284 and 2777.
        controls.add(makePoint(450, 906));
        controls.add(makePoint(1530, 284));
        controls.add(makePoint(2610, 906));
        controls.add(makePoint(2610, 2154));
        controls.add(makePoint(1530, 2777));
        controls.add(makePoint(450, 2154));
        shape = new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        layers.add(shape);
        pages.add(createPage("g2_n_11", ImageItem.DisplayType.TITLE, "template/g2_n_11.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // g2_n_12: the full page plus an eight-point outline 386..2674 across, with two upper
        // points at y 475, a dip to y 776 between them and a lowest point at (1530, 2756). It also
        // gets no setClosed call.
        controls.add(makePoint(386, 932));
        controls.add(makePoint(926, 475));
        controls.add(makePoint(1530, 776));
        controls.add(makePoint(2133, 475));
        controls.add(makePoint(2674, 932));
        controls.add(makePoint(2674, 1740));
        controls.add(makePoint(1530, 2756));
        controls.add(makePoint(386, 1740));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_n_12", ImageItem.DisplayType.TITLE, "template/g2_n_12.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_6: two quadrilaterals meeting along x 1530. Each outer side runs from y 682 to 3060
        // and the shared inner side from 0 to 2478, so the two top corner triangles and a bottom
        // triangle with its apex at (1530, 2478) lie outside both slots.
        controls.add(makePoint(0, 682));
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(1530, 2478));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(3060, 682));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1530, 2478));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_n_6", ImageItem.DisplayType.TITLE, "template/g2_n_6.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        // g2_n_4: two full-width masked bands, 0..1872 and 1188..3060, overlapping across y
        // 1188..1872, a 684-high strip. 1872 is 3060 minus 1188, so the two bands mirror each
        // other.
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1872));
        controls.add(makePoint(0, 1872));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/2/g2_n_4/img1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1188));
        controls.add(makePoint(3060, 1188));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/2/g2_n_4/img2.png", context));
        pages.add(createPage("g2_n_4", ImageItem.DisplayType.TITLE, "template/g2_n_4.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_5: the same overlap turned vertical, with columns at x 0..1872 and 1188..3060.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1872, 0));
        controls.add(makePoint(1872, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/2/g2_n_5/1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1188, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1188, 3060));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/2/g2_n_5/2.png", context));
        pages.add(createPage("g2_n_5", ImageItem.DisplayType.TITLE, "template/g2_n_5.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_x_2: the mirror of g2_n_x, with the top cell at the right, 830..2800, and the bottom
        // cell at the left, 240..2210.
        controls.add(makePoint(830, 200));
        controls.add(makePoint(2800, 200));
        controls.add(makePoint(2800, 1430));
        controls.add(makePoint(830, 1430));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(240, 1630));
        controls.add(makePoint(2210, 1630));
        controls.add(makePoint(2210, 2860));
        controls.add(makePoint(240, 2860));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_x_2", ImageItem.DisplayType.TITLE, "template/Artboard2_2.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;

        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_x_4: g2_x_3 with the heights swapped: the left cell high at 210..2190, the right cell
        // low at 940..2920, each 1250 by 1980, with a 210 gutter.
        controls.add(makePoint(180, 210));
        controls.add(makePoint(1430, 210));
        controls.add(makePoint(1430, 2190));
        controls.add(makePoint(180, 2190));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1640, 940));
        controls.add(makePoint(2890, 940));
        controls.add(makePoint(2890, 2920));
        controls.add(makePoint(1640, 2920));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_x_4", ImageItem.DisplayType.TITLE, "template/Artboard2_4.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_x_6: two tall cells side by side from y 290 to 2810, the left one 1220 wide and the
        // right one 1200, with a 200 gutter.
        controls.add(makePoint(220, 290));
        controls.add(makePoint(1440, 290));
        controls.add(makePoint(1440, 2810));
        controls.add(makePoint(220, 2810));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1640, 290));
        controls.add(makePoint(2840, 290));
        controls.add(makePoint(2840, 2810));
        controls.add(makePoint(1640, 2810));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_x_6", ImageItem.DisplayType.TITLE, "template/Artboard2_6.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_x_10: two wide cells 2540 by 1250 stacked at y 180..1430 and 1620..2870, with a 190
        // gap.
        controls.add(makePoint(260, 180));
        controls.add(makePoint(2800, 180));
        controls.add(makePoint(2800, 1430));
        controls.add(makePoint(260, 1430));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(260, 1620));
        controls.add(makePoint(2800, 1620));
        controls.add(makePoint(2800, 2870));
        controls.add(makePoint(260, 2870));
        layers.add(new ShapeOutline(controls, cornerRadius, outerWidth, innerWidth));
        pages.add(createPage("g2_x_10", ImageItem.DisplayType.TITLE, "template/Artboard2_10.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Zig-zag boundary between y = 1310 and y = 1747, stepping 437 along x. The lower piece
        // repeats the same x positions so the two outlines meet along the zig-zag. The SLOT_STROKE passed
        // here, in place of cornerRadius, applies to both pieces.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(0, 1310));
        controls.add(makeCorner(437, 1747, true));
        controls.add(makeCorner(874, 1310, true));
        controls.add(makePoint(1310, 1747));
        controls.add(makePoint(1747, 1310));
        controls.add(makePoint(2184, 1747));
        controls.add(makeCorner(2620, 1310, true));
        controls.add(makeCorner(3060, 1747, true));
        controls.add(makePoint(3060, 0));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 3060));
        // In the lower piece the selected corners are at x 0, 437, 2184 and 2620; in the upper
        // piece they are at 437, 874, 2620 and 3060.
        controls.add(makeCorner(0, 1310, true));
        controls.add(makeCorner(437, 1747, true));
        controls.add(makePoint(874, 1310));
        controls.add(makePoint(1310, 1747));
        controls.add(makePoint(1747, 1310));
        controls.add(makeCorner(2184, 1747, true));
        controls.add(makeCorner(2620, 1310, true));
        controls.add(makePoint(3060, 1747));
        controls.add(makePoint(3060, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_n_1", ImageItem.DisplayType.TITLE, "template/g2_n_1.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_2: a staircase in 765 steps from the bottom-left to the top-right. The upper-left
        // piece runs down the left edge, then climbs the steps from (765, 3060) to (3060, 765) and
        // closes along the top.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(0, 3060));
        controls.add(makeCorner(765, 3060, true));
        controls.add(makeCorner(765, 2295, true));
        controls.add(makePoint(1530, 2295));
        controls.add(makePoint(1530, 1530));
        controls.add(makePoint(2295, 1530));
        controls.add(makeCorner(2295, 765, true));
        controls.add(makeCorner(3060, 765, true));
        controls.add(makePoint(3060, 0));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // The lower-right piece starts at (765, 3060) and retraces the same step corners, so the
        // two outlines share the staircase and together fill the square.
        controls.add(makePoint(765, 3060));
        controls.add(makeCorner(765, 2295, true));
        controls.add(makeCorner(1530, 2295, true));
        controls.add(makePoint(1530, 1530));
        controls.add(makeCorner(2295, 1530, true));
        controls.add(makeCorner(2295, 765, true));
        controls.add(makePoint(3060, 765));
        controls.add(makePoint(3060, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_n_2", ImageItem.DisplayType.TITLE, "template/g2_n_2.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_n_3 uses the 1024 grid, where steps of 256 scale to 765. This upper-right piece runs
        // along the top and down the right edge, then steps up and left from (2295, 3060) to (0,
        // 765), a staircase running opposite to g2_n_2.
        controls.add(makeScaledPoint(0, 0));
        controls.add(makeScaledPoint(1024, 0));
        controls.add(makeScaledPoint(1024, 1024));
        controls.add(makeScaledCorner(768, 1024, true));
        controls.add(makeScaledCorner(768, 768, true));
        controls.add(makeScaledPoint(512, 768));
        controls.add(makeScaledPoint(512, 512));
        controls.add(makeScaledPoint(256, 512));
        controls.add(makeScaledCorner(256, 256, true));
        controls.add(makeScaledCorner(0, 256, true));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        // The lower-left piece retraces the step corners from (0, 765) to (2295, 3060) and closes
        // along the bottom-left, so both pieces share the staircase.
        controls.add(makeScaledPoint(0, 256));
        controls.add(makeScaledCorner(256, 256, true));
        controls.add(makeScaledCorner(256, 512, true));
        controls.add(makeScaledPoint(512, 512));
        controls.add(makeScaledCorner(512, 768, true));
        controls.add(makeScaledCorner(768, 768, true));
        controls.add(makeScaledPoint(768, 1024));
        controls.add(makeScaledPoint(0, 1024));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_n_3", ImageItem.DisplayType.TITLE, "template/g2_n_3.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Vertical split at one third (1020). The SLOT_STROKE margin replaces cornerRadius for both
        // slots.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1020, 0));
        controls.add(makePoint(1020, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1020, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1020, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_5", ImageItem.DisplayType.TITLE, "template/g2_5.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        // g2_6: vertical split at two thirds, 2040, the mirror of the one-third split in g2_5.
        controls.add(makePoint(2040, 0));
        controls.add(makePoint(2040, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(2040, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(2040, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_6", ImageItem.DisplayType.TITLE, "template/g2_6.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_3: horizontal split at one third, 1020.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1020));
        controls.add(makePoint(0, 1020));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1020));
        controls.add(makePoint(3060, 1020));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_3", ImageItem.DisplayType.TITLE, "template/g2_3.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_4: horizontal split at two thirds, 2040.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 2040));
        controls.add(makePoint(0, 2040));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 2040));
        controls.add(makePoint(3060, 2040));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_4", ImageItem.DisplayType.TITLE, "template/g2_4.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // g2_7: horizontal split at three quarters, 2295, leaving a 765 band along the bottom.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 2295));
        controls.add(makePoint(0, 2295));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 2295));
        controls.add(makePoint(3060, 2295));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, SLOT_STROKE, outerWidth, innerWidth));
        pages.add(createPage("g2_7", ImageItem.DisplayType.TITLE, "template/g2_7.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // img2_9: the same overlapping bands as g2_n_4, with its own pair of mask images.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1872));
        controls.add(makePoint(0, 1872));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/img2_9_1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1188));
        controls.add(makePoint(3060, 1188));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/img2_9_2.png", context));
        pages.add(createPage("img2_9", ImageItem.DisplayType.TITLE, "template/img2_9.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        layers = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // img2_10: the same overlapping columns as g2_n_5, with its own masks. Here the points run
        // down the left side first, the reverse of the direction used for the other rectangles in
        // this method.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(0, 3060));
        controls.add(makePoint(1872, 3060));
        controls.add(makePoint(1872, 0));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/img2_10_1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1188, 0));
        controls.add(makePoint(1188, 3060));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(3060, 0));
        layers.add(new ShapeOutline(controls, 0, outerWidth, outerWidth, "template/mask/img2_10_2.png", context));
        pages.add(createPage("img2_10", ImageItem.DisplayType.TITLE, "template/img2_10.png", layers, cornerRadius, pageNumber, outerWidth));
        pageNumber++;


        return pageNumber;
    }

    // Scales a point given on a 1024 grid up to the 3060 template canvas.
    protected ControlPoint makeScaledPoint(int x, int y) {
        ControlPoint c = new ControlPoint();
        // 3060 / 1024 is 2.98828125, so 256 maps to 765, 512 to 1530, 768 to 2295 and 1024 to
        // 3060. The + 0.5 rounds to the nearest integer for non-negative values, so 100 gives
        // 298.83 + 0.5, cut to 299.
        c.setPoint(new Point((int)(x * 2.9882812F + 0.5f), (int)(y * 2.9882812F + 0.5f)));
        return c;
    }

    /**
     * Canvas coordinates are not scaled. The + 0.5 and int cast then return the
     * same integer for any non-negative input, so this matches makeScaledPoint apart from the
     * scale.
     */
    protected ControlPoint makePoint(int x, int y) {
        ControlPoint c = new ControlPoint();
        // Adding 0.5 and then casting truncates toward zero, which moves a negative input up by
        // one: -3 becomes (int) -2.5, which is -2. Every caller in this class passes non-negative
        // values.
        c.setPoint(new Point((int)(x + 0.5f), (int)(y + 0.5f)));
        return c;
    }

    /**
     * Same scaling and rounding as makeScaledPoint, plus the selected flag. Every call in this
     * class passes true.
     */
    protected ControlPoint makeScaledCorner(int x, int y, boolean selected) {
        ControlPoint c = new ControlPoint();


        Point p = new Point((int)(x * 2.9882812F + 0.5f), (int)(y * 2.9882812F + 0.5f));

        c.setSelected(selected);
        c.setPoint(p);
        return c;
    }

    /**
     * Unscaled counterpart of makeScaledCorner: canvas coordinates as given, with the selected
     * flag set. Callers pass true at some of the zig-zag and staircase joints of the two-photo
     * pages.
     */
    protected ControlPoint makeCorner(int x, int y, boolean selected) {
        ControlPoint c = new ControlPoint();


        // Same rounding as makePoint, so a non-negative integer input comes back unchanged.
        Point p = new Point((int)(x + 0.5f), (int)(y + 0.5f));

        c.setSelected(selected);
        c.setPoint(p);
        return c;
    }

}
