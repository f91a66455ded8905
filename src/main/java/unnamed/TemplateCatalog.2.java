package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides page templates built from point lists and mask image paths held under the template
 * asset folder.
 */
public class TemplateCatalog implements PageProvider {

	private int count = 0;
	private Context context;
	private List<Template> pages = new ArrayList<Template>();


	/**
	 * Adds the five-piece layouts, numbering them from idx, and returns the index of the last one added.
	 */
	private int addFivePieceTemplates(int fullWidth, int fullHeight, int cornerRadius, int idx) {
		// The three locals are reused for every layout. A new list is assigned before each page,
		// so no page shares a shapes list or a point list with another.
		List<ShapeOutline> shapes = null;
		List<ControlPoint> template;
		ShapeOutline _line;
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		// Corners are listed clockwise from the top left: (x0, y0), (x1, y0), (x1, y1), (x0, y1).
		// The other rectangles in this method keep that same order.
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(0, 1530));
		// All five-piece layouts place their points on a 3060 by 3060 grid. A half is 1530 and a
		// third is 1020, so cells meet exactly on shared edges.
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5_h/img1.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		// The mask files are not added in file-name order. img4 is added second and img2 third, so
		// the position in the shapes list differs from the number in the file name.
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5_h/img4.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(1530, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5_h/img2.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5_h/img3.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(622, 764));
		template.add(makePoint(2437, 764));
		template.add(makePoint(2437, 2295));
		template.add(makePoint(622, 2295));
		// The centre piece overlaps the four quadrants underneath it, so it is added last. That
		// puts it at the end of the shapes list, after the cells it covers.
		_line = new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5_h/img5.png", context);
		// Grid snapping is switched off for the floating piece only. Its edges, at 622 and 2437,
		// do not lie on the 1530 lines that the quadrant cells share.
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		// The first page gets idx and the counter moves to idx + 1. Every later page follows the
		// same post-increment pattern, so the pages are numbered in the order they are added to
		// the list.
		Template page = createPage("g5_n_0", ImageItem.DisplayType.TITLE, "template/g5_n_0.png", shapes, cornerRadius, idx++, 0);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(2123, 935));
		template.add(makePoint(934, 935));
		// These outlines pass fullHeight in both of the size arguments and use 0 as the radius,
		// while the other layouts pass fullHeight then fullWidth with a radius of 10. Changing
		// either argument here changes only this layout.
		shapes.add(new ShapeOutline(template, 0, fullHeight, fullHeight, "template/mask/5/g5_n_3/1.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2123, 2124));
		template.add(makePoint(2122, 934));
		shapes.add(new ShapeOutline(template, 0, fullHeight, fullHeight, "template/mask/5/g5_n_3/2.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(934, 2123));
		template.add(makePoint(2125, 2123));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 0, fullHeight, fullHeight, "template/mask/5/g5_n_3/4.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(937, 935));
		template.add(makePoint(937, 2123));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 0, fullHeight, fullHeight, "template/mask/5/g5_n_3/5.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(689, 689));
		template.add(makePoint(2372, 689));
		template.add(makePoint(2372, 2372));
		template.add(makePoint(689, 2372));
		_line = new ShapeOutline(template, 0, fullHeight, fullHeight, "template/mask/5/g5_n_3/3.png", context);
		// The inset square runs from 689 to 2372, which is not on the trapezoid edges at 934–2123.
		// For that reason snapping stays off for it.
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		// From this page on, the last argument is fullHeight. The first page passed 0 in that
		// position.
		page = createPage("g5_n_3", ImageItem.DisplayType.TITLE, "template/g5_n_3.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(0, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5x/img2.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1530, 1530));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5x/img3.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(1530, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5x/img4.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/5/g_5x/img5.png", context));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(838, 838));
		template.add(makePoint(2222, 838));
		template.add(makePoint(2222, 2222));
		template.add(makePoint(838, 2222));
		// This centre cell takes its mask from a shared file, not from the g_5x folder that the
		// four quadrants use.
		_line = new ShapeOutline(template, 10, fullHeight, fullWidth, "template/mask/mask_circle.png", context);
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		page = createPage("g5_n_1", ImageItem.DisplayType.TITLE, "template/g5_n_1.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// This layout alone builds its points with makeScaledPoint and coordinates in the 0–1024
		// range. The other layouts use makePoint and the 0–3060 range. The two sets of numbers
		// cannot be swapped between helpers without rescaling; for example, 256 here sits at the
		// same relative position as 765 on the 3060 range.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(0, 0));
		template.add(makeScaledPoint(1024, 0));
		template.add(makeScaledPoint(768, 256));
		template.add(makeScaledPoint(256, 256));
		// These outlines pass no mask path or context, unlike the first three layouts. They are
		// built from their corner points alone.
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(0, 0));
		template.add(makeScaledPoint(256, 256));
		template.add(makeScaledPoint(256, 768));
		template.add(makeScaledPoint(0, 1024));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(1024, 0));
		template.add(makeScaledPoint(1024, 1024));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(768, 256));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(256, 768));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(1024, 1024));
		template.add(makeScaledPoint(0, 1024));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makeScaledPoint(256, 256));
		template.add(makeScaledPoint(768, 256));
		template.add(makeScaledPoint(768, 768));
		template.add(makeScaledPoint(256, 768));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_n_2", ImageItem.DisplayType.TITLE, "template/g5_n_2.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Two halves on top, a full-width band in the middle, and two halves at the bottom, each
		// band 1020 tall.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1530, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_14", ImageItem.DisplayType.TITLE, "template/g5_14.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		// The background cell spans the full 0–3060 square and is added first. The four diamonds
		// added after it sit on top of it in list order.
		shapes.add(new ShapeOutline(template, cornerRadius, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(882, 849));
		template.add(makePoint(1530, 201));
		template.add(makePoint(2178, 849));
		template.add(makePoint(1530, 1497));
		// Only the top diamond and the background use cornerRadius. The other three diamonds use
		// the fixed 10, so changing cornerRadius leaves those three alone.
		_line = new ShapeOutline(template, cornerRadius, fullHeight, fullWidth);
		// Each diamond is marked closed and unsnapped. Its four points are edge midpoints, for
		// example (882, 849) to (1530, 201), which do not fall on any grid line.
		_line.setClosed(true);
		_line.setSnapToGrid(false);
		shapes.add(_line);
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1563, 1530));
		template.add(makePoint(2211, 882));
		template.add(makePoint(2859, 1530));
		template.add(makePoint(2211, 2178));
		_line = new ShapeOutline(template, 10, fullHeight, fullWidth);
		_line.setClosed(true);
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(882, 2211));
		// The top vertex sits at 1536 rather than 1530, so this diamond is not an exact mirror of
		// the top one, which has its bottom vertex at 1497.
		template.add(makePoint(1530, 1536));
		template.add(makePoint(2178, 2211));
		template.add(makePoint(1530, 2859));
		_line = new ShapeOutline(template, 10, fullHeight, fullWidth);
		_line.setClosed(true);
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(201, 1530));
		template.add(makePoint(849, 882));
		template.add(makePoint(1497, 1530));	
		template.add(makePoint(849, 2178));
		_line = new ShapeOutline(template, 10, fullHeight, fullWidth);
		_line.setClosed(true);
		_line.setSnapToGrid(false);
		shapes.add(_line);
		
		page = createPage("g5_n_4", ImageItem.DisplayType.TITLE, "template/g5_n_4.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		// The full-size background comes first so that the four eight-point shapes added next
		// overlap it.
		shapes.add(new ShapeOutline(template, cornerRadius, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		// Each eight-point outline traces the same shape. The left copies span x 271 to 1400 and
		// the right copies span 1659 to 2788, with the rows moved down by about 1345.
		template.add(makePoint(271, 519));
		template.add(makePoint(538, 294));
		template.add(makePoint(834, 441));
		template.add(makePoint(1133, 294));
		template.add(makePoint(1400, 519));
		template.add(makePoint(1400, 919));
		template.add(makePoint(834, 1420));
		template.add(makePoint(271, 919));
		// Only the first of the four shapes uses cornerRadius. The remaining three use 10.
		shapes.add(new ShapeOutline(template, cornerRadius, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1659, 519));
		template.add(makePoint(1926, 294));
		template.add(makePoint(2225, 441));
		template.add(makePoint(2521, 294));
		template.add(makePoint(2788, 519));
		template.add(makePoint(2788, 919));
		template.add(makePoint(2222, 1420));
		template.add(makePoint(1659, 919));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(271, 1864));
		template.add(makePoint(538, 1640));
		template.add(makePoint(834, 1788));
		template.add(makePoint(1133, 1640));
		template.add(makePoint(1400, 1864));
		template.add(makePoint(1400, 2265));
		template.add(makePoint(834, 2766));
		template.add(makePoint(271, 2265));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1659, 1864));
		template.add(makePoint(1926, 1640));
		template.add(makePoint(2225, 1788));	
		template.add(makePoint(2521, 1640));
		template.add(makePoint(2788, 1864));
		template.add(makePoint(2788, 2265));
		template.add(makePoint(2222, 2766));
		template.add(makePoint(1659, 2265));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_n_5", ImageItem.DisplayType.TITLE, "template/g5_n_5.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Top band full width, then two rows split at 1530.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1530, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(1530, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1530, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_1", ImageItem.DisplayType.TITLE, "template/g5_1.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Left column 1224 wide split into two halves, right column split into three bands of
		// 1020.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1224, 0));
		template.add(makePoint(1224, 1530));
		template.add(makePoint(0, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1530));
		template.add(makePoint(1224, 1530));
		template.add(makePoint(1224, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1224, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1224, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1224, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1224, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_2", ImageItem.DisplayType.TITLE, "template/g5_2.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Three columns of 1020. The first is full height and the other two are split at 1530.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 1530));
		template.add(makePoint(1020, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 1530));
		template.add(makePoint(2040, 1530));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(2040, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_10", ImageItem.DisplayType.TITLE, "template/g5_10.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Two rows of halves, then a full-width bottom band.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1530, 0));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1530, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1530, 1020));
		template.add(makePoint(1530, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1530, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1530, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_16", ImageItem.DisplayType.TITLE, "template/g5_16.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// A 2040 square at the top left, a 1020-wide strip to its right, and three 1020 cells
		// along the bottom.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(2040, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		page = createPage("g5_5", ImageItem.DisplayType.TITLE, "template/g5_5.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// Left block 2040 wide and full height. The right strip is split into four bands of 765,
		// which is a quarter of 3060.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 765));
		
		template.add(makePoint(2040, 765));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		template = new ArrayList<ControlPoint>();
		
		template.add(makePoint(2040, 765));
		template.add(makePoint(3060, 765));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(2040, 1530));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 1530));
		template.add(makePoint(3060, 1530));
		template.add(makePoint(3060, 2295));
		template.add(makePoint(2040, 2295));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		template = new ArrayList<ControlPoint>();
		
		template.add(makePoint(2040, 2295));
		template.add(makePoint(3060, 2295));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		page = createPage("g5_6", ImageItem.DisplayType.TITLE, "template/g5_6.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// A 1020 square and a 2040 strip on top, a full-width middle band, and a 2040/1020 split
		// at the bottom.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(1020, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(0, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		page = createPage("g5_3", ImageItem.DisplayType.TITLE, "template/g5_3.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// A 2040 square at the top left with two 1020 cells stacked beside it, and a 1020/2040
		// split along the bottom.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(2040, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(2040, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(2040, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		page = createPage("g5_7", ImageItem.DisplayType.TITLE, "template/g5_7.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// A full-width top band, a 1020/2040 middle split, and a 2040/1020 bottom split.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(0, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 1020));
		template.add(makePoint(1020, 1020));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(1020, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(2040, 2040));
		template.add(makePoint(2040, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 2040));
		template.add(makePoint(3060, 2040));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(2040, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		page = createPage("g5_8", ImageItem.DisplayType.TITLE, "template/g5_8.png", shapes, cornerRadius, idx++, fullHeight);
		pages.add(page);
		
		// A left column split 2040/1020, two 1020 cells on top, and a 2040 square at the bottom
		// right.
		shapes = new ArrayList<ShapeOutline>();
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 0));
		template.add(makePoint(1020, 0));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(0, 2040));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(0, 2040));
		template.add(makePoint(1020, 2040));
		template.add(makePoint(1020, 3060));
		template.add(makePoint(0, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
			
		template = new ArrayList<ControlPoint>();	
		template.add(makePoint(1020, 0));
		template.add(makePoint(2040, 0));
		template.add(makePoint(2040, 1020));
		template.add(makePoint(1020, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(2040, 0));
		template.add(makePoint(3060, 0));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(2040, 1020));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		
		template = new ArrayList<ControlPoint>();
		template.add(makePoint(1020, 1020));
		template.add(makePoint(3060, 1020));
		template.add(makePoint(3060, 3060));
		template.add(makePoint(1020, 3060));
		shapes.add(new ShapeOutline(template, 10, fullHeight, fullWidth));
		// The last page uses idx without a post-increment, so the value returned is the index
		// given to this final page, not the next free one. A caller that adds more layouts after
		// this method must start from the returned value plus one. For example, with idx = 20 on
		// entry, the sixteen pages receive 20 through 35 and 35 is returned.
		page = createPage("g5_15", ImageItem.DisplayType.TITLE, "template/g5_15.png", shapes, cornerRadius, idx, fullHeight);		
		pages.add(page);		
		
		return idx;
	}

	
	
};
