package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class TemplateCatalog implements PageProvider {
    private int count = 0;
    private List<TextStyle> pages = new ArrayList<TextStyle>();
    private Context context;

    /**
     * Appends one template page per block to pages, in the order shown, and returns the page
     * number after the last one that was incremented. Each page gets the running pageNumber, so
     * moving a block changes the numbers of every page after it. All coordinates are on a 0..3060
     * square canvas: 1530 is half, 1020 and 2040 are thirds, 765 and 2295 are quarters.
     */
    private int addTemplates3(int defaultMargin, int dragThreshold, int pageHorizontalMargin, int pageNumber) {
        List<ShapeOutline> l;
        List<ControlPoint> controls;

        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // The two halves share the x = 1530 edge exactly, so the page is split with no gap or
        // overlap. Any change to one half's edge must be matched in the other.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(1530, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1530, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_2", ImageItem.DisplayType.TITLE, "template/g2_2.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1530));
        controls.add(makePoint(0, 1530));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1530));
        controls.add(makePoint(3060, 1530));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_1", ImageItem.DisplayType.TITLE, "template/g2_1.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;

        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // The two boxes are offset vertically: the left box runs y 880..2860 and the right box y
        // 210..2190. Each is 1250 wide and 1980 tall, so both slots keep the same size.
        controls.add(makePoint(170, 880));
        controls.add(makePoint(1420, 880));
        controls.add(makePoint(1420, 2860));
        controls.add(makePoint(170, 2860));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1610, 210));
        controls.add(makePoint(2860, 210));
        controls.add(makePoint(2860, 2190));
        controls.add(makePoint(1610, 2190));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_x_3", ImageItem.DisplayType.TITLE, "template/Artboard2_3.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;

        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(240, 200));
        controls.add(makePoint(2210, 200));
        controls.add(makePoint(2210, 1430));
        controls.add(makePoint(240, 1430));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(830, 1630));
        controls.add(makePoint(2800, 1630));
        controls.add(makePoint(2800, 2860));
        controls.add(makePoint(830, 2860));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_x", ImageItem.DisplayType.TITLE, "template/Artboard2_1.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(111, 208));
        controls.add(makePoint(2316, 208));
        controls.add(makePoint(2316, 2127));
        controls.add(makePoint(111, 2127));
        // Mask-backed slots use the constructor that takes an asset path and the context field,
        // with 0 in the position where other slots pass pageHorizontalMargin. The context field is
        // read here, so it has to be set before this method runs. Both slots on this page use the
        // same mask asset.
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/mask_heart1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1682, 1723));
        controls.add(makePoint(2950, 1723));
        controls.add(makePoint(2950, 2869));
        controls.add(makePoint(1682, 2869));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/mask_heart1.png", context));
        pages.add(createPage("g2_n_7", ImageItem.DisplayType.TITLE, "template/g2_n_7.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        // Inset square from 1744 to 2591 (847 on a side) drawn over a full-canvas slot. It is
        // marked closed, and grid snapping is turned off, so its off-grid edges stay where they
        // are placed.
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1744, 1744));
        controls.add(makePoint(2591, 1744));
        controls.add(makePoint(2591, 2591));
        controls.add(makePoint(1744, 2591));
        ShapeOutline shape = new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        l.add(shape);
        pages.add(createPage("g2_n_8", ImageItem.DisplayType.TITLE, "template/g2_n_8.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        // Diamond with vertices at the midpoints of a square inset by 340 on every side. Snapping
        // is disabled, as the slanted edges cannot sit on a grid.
        controls.add(makePoint(1530, 340));
        controls.add(makePoint(2720, 1530));
        controls.add(makePoint(1530, 2720));
        controls.add(makePoint(340, 1530));
        shape = new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        l.add(shape);
        pages.add(createPage("g2_n_9", ImageItem.DisplayType.TITLE, "template/g2_n_9.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        // Only three vertices, giving a triangle. Unlike the diamond and hexagon, it is not marked
        // closed and keeps the default snapping.
        controls.add(makePoint(398, 760));
        controls.add(makePoint(2662, 760));
        controls.add(makePoint(1530, 2720));

        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_10", ImageItem.DisplayType.TITLE, "template/g2_n_10.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        // Six vertices centred on x = 1530, giving a hexagon. The sides span 450..2610, 1080 to
        // each side of the centre, and the apexes are at 284 and 2777.
        controls.add(makePoint(450, 906));
        controls.add(makePoint(1530, 284));
        controls.add(makePoint(2610, 906));
        controls.add(makePoint(2610, 2154));
        controls.add(makePoint(1530, 2777));
        controls.add(makePoint(450, 2154));
        shape = new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin);
        shape.setClosed(true);
        shape.setSnapToGrid(false);
        l.add(shape);
        pages.add(createPage("g2_n_11", ImageItem.DisplayType.TITLE, "template/g2_n_11.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        // Eight-vertex outline, symmetric about x = 1530, with a dip at (1530, 776) between two
        // top lobes and a point at (1530, 2756). Its edge handling is left at the defaults.
        controls.add(makePoint(386, 932));
        controls.add(makePoint(926, 475));
        controls.add(makePoint(1530, 776));
        controls.add(makePoint(2133, 475));
        controls.add(makePoint(2674, 932));
        controls.add(makePoint(2674, 1740));
        controls.add(makePoint(1530, 2756));
        controls.add(makePoint(386, 1740));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_12", ImageItem.DisplayType.TITLE, "template/g2_n_12.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // The shared edge is the slanted pair (1530, 0)-(1530, 2478). The left piece's outer
        // corner drops to y = 682 and the right piece mirrors it, so the two pieces tile the
        // canvas without overlap.
        controls.add(makePoint(0, 682));
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(1530, 2478));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1530, 0));
        controls.add(makePoint(3060, 682));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1530, 2478));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_6", ImageItem.DisplayType.TITLE, "template/g2_n_6.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1872));
        controls.add(makePoint(0, 1872));
        // The slots overlap in the band 1188..1872, which is 684 tall. Each slot carries its own
        // mask image, so the band is shared between the two masks.
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/2/g2_n_4/img1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1188));
        controls.add(makePoint(3060, 1188));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/2/g2_n_4/img2.png", context));
        pages.add(createPage("g2_n_4", ImageItem.DisplayType.TITLE, "template/g2_n_4.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1872, 0));
        controls.add(makePoint(1872, 3060));
        controls.add(makePoint(0, 3060));
        // Vertical version of the previous page: x 0..1872 and x 1188..3060 overlap by 684, and
        // each slot again has its own mask.
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/2/g2_n_5/1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1188, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1188, 3060));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/2/g2_n_5/2.png", context));
        pages.add(createPage("g2_n_5", ImageItem.DisplayType.TITLE, "template/g2_n_5.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(830, 200));
        controls.add(makePoint(2800, 200));
        controls.add(makePoint(2800, 1430));
        controls.add(makePoint(830, 1430));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(240, 1630));
        controls.add(makePoint(2210, 1630));
        controls.add(makePoint(2210, 2860));
        controls.add(makePoint(240, 2860));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_x_2", ImageItem.DisplayType.TITLE, "template/Artboard2_2.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;

        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(180, 210));
        controls.add(makePoint(1430, 210));
        controls.add(makePoint(1430, 2190));
        controls.add(makePoint(180, 2190));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1640, 940));
        controls.add(makePoint(2890, 940));
        controls.add(makePoint(2890, 2920));
        controls.add(makePoint(1640, 2920));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_x_4", ImageItem.DisplayType.TITLE, "template/Artboard2_4.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(220, 290));
        controls.add(makePoint(1440, 290));
        controls.add(makePoint(1440, 2810));
        controls.add(makePoint(220, 2810));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1640, 290));
        controls.add(makePoint(2840, 290));
        controls.add(makePoint(2840, 2810));
        controls.add(makePoint(1640, 2810));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_x_6", ImageItem.DisplayType.TITLE, "template/Artboard2_6.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(260, 180));
        controls.add(makePoint(2800, 180));
        controls.add(makePoint(2800, 1430));
        controls.add(makePoint(260, 1430));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(260, 1620));
        controls.add(makePoint(2800, 1620));
        controls.add(makePoint(2800, 2870));
        controls.add(makePoint(260, 2870));
        l.add(new ShapeOutline(controls, pageHorizontalMargin, dragThreshold, defaultMargin));
        pages.add(createPage("g2_x_10", ImageItem.DisplayType.TITLE, "template/Artboard2_10.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Zig-zag boundary between y = 1310 and y = 1747, stepping 437 along x. The lower piece
        // repeats the same x positions so the two outlines meet along the zig-zag. The 10 passed
        // here, in place of pageHorizontalMargin, applies to both pieces.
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
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 3060));
        controls.add(makeCorner(0, 1310, true));
        controls.add(makeCorner(437, 1747, true));
        controls.add(makePoint(874, 1310));
        controls.add(makePoint(1310, 1747));
        controls.add(makePoint(1747, 1310));
        controls.add(makeCorner(2184, 1747, true));
        controls.add(makeCorner(2620, 1310, true));
        controls.add(makePoint(3060, 1747));
        controls.add(makePoint(3060, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_1", ImageItem.DisplayType.TITLE, "template/g2_n_1.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Staircase split using quarter steps of 765. The second outline retraces the same steps
        // from (765, 3060) up to (3060, 765), so the two pieces share one stepped edge.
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
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(765, 3060));
        controls.add(makeCorner(765, 2295, true));
        controls.add(makeCorner(1530, 2295, true));
        controls.add(makePoint(1530, 1530));
        controls.add(makeCorner(2295, 1530, true));
        controls.add(makeCorner(2295, 765, true));
        controls.add(makePoint(3060, 765));
        controls.add(makePoint(3060, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_2", ImageItem.DisplayType.TITLE, "template/g2_n_2.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Same kind of staircase written on a 1024 grid and scaled up. 256, 512 and 768 round to
        // 765, 1530 and 2295, which match the unscaled stairs on the previous page.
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
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makeScaledPoint(0, 256));
        controls.add(makeScaledCorner(256, 256, true));
        controls.add(makeScaledCorner(256, 512, true));
        controls.add(makeScaledPoint(512, 512));
        controls.add(makeScaledCorner(512, 768, true));
        controls.add(makeScaledCorner(768, 768, true));
        controls.add(makeScaledPoint(768, 1024));
        controls.add(makeScaledPoint(0, 1024));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_n_3", ImageItem.DisplayType.TITLE, "template/g2_n_3.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Vertical split at one third (1020). The 10 margin replaces pageHorizontalMargin for both
        // slots.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(1020, 0));
        controls.add(makePoint(1020, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1020, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(1020, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_5", ImageItem.DisplayType.TITLE, "template/g2_5.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        // Vertical split at two thirds (2040). It has the same structure as the one-third page, so
        // the two differ only in the split position.
        controls.add(makePoint(0, 0));
        controls.add(makePoint(2040, 0));
        controls.add(makePoint(2040, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(2040, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(2040, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_6", ImageItem.DisplayType.TITLE, "template/g2_6.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        // Horizontal split at one third (y = 1020).
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1020));
        controls.add(makePoint(0, 1020));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1020));
        controls.add(makePoint(3060, 1020));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_3", ImageItem.DisplayType.TITLE, "template/g2_3.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        // Horizontal split at two thirds (y = 2040).
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 2040));
        controls.add(makePoint(0, 2040));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 2040));
        controls.add(makePoint(3060, 2040));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_4", ImageItem.DisplayType.TITLE, "template/g2_4.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        // Horizontal split at three quarters (y = 2295), leaving a 765 strip at the bottom.
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 2295));
        controls.add(makePoint(0, 2295));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 2295));
        controls.add(makePoint(3060, 2295));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 10, dragThreshold, defaultMargin));
        pages.add(createPage("g2_7", ImageItem.DisplayType.TITLE, "template/g2_7.png", l, pageHorizontalMargin, pageNumber, dragThreshold));


        // Same geometry as the earlier masked horizontal pair, with 684 of overlap between 1188
        // and 1872, but with different mask assets.
        l = new ArrayList<ShapeOutline>();
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(3060, 0));
        controls.add(makePoint(3060, 1872));
        controls.add(makePoint(0, 1872));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/img2_9_1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 1188));
        controls.add(makePoint(3060, 1188));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(0, 3060));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/img2_9_2.png", context));
        pages.add(createPage("g2_n_4", ImageItem.DisplayType.TITLE, "template/g2_n_4.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        l = new ArrayList<ShapeOutline>();
        // Vertices are listed down and across, which is the reverse winding of the other vertical
        // masked pair. The overlap between x = 1188 and x = 1872 is still 684.
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(0, 0));
        controls.add(makePoint(0, 3060));
        controls.add(makePoint(1872, 3060));
        controls.add(makePoint(1872, 0));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/img2_10_1.png", context));
        controls = new ArrayList<ControlPoint>();
        controls.add(makePoint(1188, 0));
        controls.add(makePoint(1188, 3060));
        controls.add(makePoint(3060, 3060));
        controls.add(makePoint(3060, 0));
        l.add(new ShapeOutline(controls, 0, dragThreshold, dragThreshold, "template/mask/img2_10_2.png", context));
        pages.add(createPage("g2_n_4", ImageItem.DisplayType.TITLE, "template/g2_n_4.png", l, pageHorizontalMargin, pageNumber, dragThreshold));
        pageNumber++;


        // The caller can pass this value as the starting number for the next batch of pages.
        return pageNumber;
    }

    // Scales a point given on a 1024 grid up to the 3060 template canvas.
    protected ControlPoint makeScaledPoint(int x, int y) {
        ControlPoint c = new ControlPoint();
        c.setPoint(new Point((int)(x * 2.9882812F + 0.5f), (int)(y * 2.9882812F + 0.5f)));
        return c;
    }

    /**
     * The factor of 1 leaves canvas coordinates unchanged. The + 0.5 and int cast then return the
     * same integer for any non-negative input, so this matches makeScaledPoint apart from the
     * scale.
     */
    protected ControlPoint makePoint(int x, int y) {
        ControlPoint c = new ControlPoint();
        c.setPoint(new Point((int)(x * 1.f  + 0.5f), (int)(y * 1.f  + 0.5f)));
        return c;
    }

    /**
     * Same scaling as makeScaledPoint. It also stores the flag through setSelected, and the page
     * blocks pass true for the vertices they mark as corners.
     */
    protected ControlPoint makeScaledCorner(int x, int y, boolean b) {
        ControlPoint c = new ControlPoint();


        Point p = new Point((int)(x * 2.9882812F + 0.5f), (int)(y * 2.9882812F + 0.5f));

        c.setSelected(b);
        c.setPoint(p);
        return c;
    }

    /**
     * Unscaled counterpart of makeScaledCorner: the point keeps canvas coordinates, and the flag
     * goes to setSelected.
     */
    protected ControlPoint makeCorner(int x, int y, boolean b) {
        ControlPoint c = new ControlPoint();


        Point p = new Point((int)(x * 1.f  + 0.5f), (int)(y * 1.f + 0.5f));

        c.setSelected(b);
        c.setPoint(p);
        return c;
    }

}
