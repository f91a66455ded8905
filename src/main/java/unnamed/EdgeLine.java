/*
 * Stores a straight line as slope and intercept plus one point on it. When vertical is set, the
 * intersection code in ShapeOutline ignores this line's slope and intercept and uses the stored
 * point's x instead.
 */
package unnamed;

import android.graphics.PointF;

public class EdgeLine {

    private PointF point;
    private double intercept;
    private double slope;
    private boolean vertical = false;

    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public double getSlope() {
        return slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
