package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout variants of the free collage for 1 to 9 photos. The photos are scattered over a grid of
 * cells in the 306x306 design space, each tilted a little; every variant tilts and shifts them
 * another way, so stepping through the list rearranges the collage.
 */
public class CollageLayouts {
    static final float SIZE = 306f;
    static final float TILT = 0.12f;

    public enum LayoutType {
        COMPOSE_11
    }

    public List<PlacementGroup> getLayouts(LayoutType type, int imageCount) {
        List<PlacementGroup> layouts = new ArrayList<PlacementGroup>();
        // A count of zero or less still yields one placement.
        int count = Math.max(imageCount, 1);
        // For example, 5 photos give 3 columns and 2 rows, with 2 photos in the last row.
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + cols - 1) / cols;
        for (int variant = 0; variant < 3; variant++) {
            PlacementGroup group = new PlacementGroup();
            for (int i = 0; i < count; i++) {
                int row = i / cols;
                int col = i % cols;
                // The last row may be short; its photos are centred on it.
                int inRow = Math.min(cols, count - row * cols);
                float cellW = SIZE / cols;
                float cellH = SIZE / rows;
                // With 2 photos in a 3-wide row, cellW is 102, so the row shifts by 51 and x is
                // 102 and 204.
                float x = (SIZE - inRow * cellW) / 2 + (col + 0.5f) * cellW;
                float y = (row + 0.5f) * cellH;
                // Variant 1 mirrors the tilts, variant 2 staggers the rows sideways.
                float sign = ((i + row) % 2 == 0) ? 1 : -1;
                if (variant == 1)
                    sign = -sign;
                if (variant == 2)
                    x += (row % 2 == 0 ? -0.1f : 0.1f) * cellW;
                // Variant 2 halves the tilt as well as staggering.
                group.placements.add(new Placement(x, y, sign * TILT * (variant == 2 ? 0.5f : 1),
                        1.8f / cols));
            }
            layouts.add(group);
        }
        return layouts;
    }
}
