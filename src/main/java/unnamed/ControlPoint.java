/*
 * Represents one vertex of an outline: an integer point plus selected and curved flags.
 * ShapeOutline uses the point for its geometry, moves an edge outward when both of its ends are
 * selected, and reads isCurved to choose a quadratic segment.
 */
package unnamed;

import android.graphics.Point;

public class ControlPoint {

    public Point point;
    private int left = 0;
    private int top = 0;
    private boolean curved = false;
    private boolean selected = false;
    private int right = 0;
    private int bottom = 0;

    OffsetMode xMode = OffsetMode.innerAdd;
    OffsetMode yMode = OffsetMode.innerAdd;

    public boolean isCurved() {
        return curved;
    }

    public enum OffsetMode {
        innerAdd,
        innerDec,
        outerAdd,
        outerDec
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
