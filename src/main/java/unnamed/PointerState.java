/*
 * Plain holder of a pointer's enabled flag, anchor and position.
 */
package unnamed;

import android.graphics.Point;

public class PointerState {
    public Boolean enabled;
    public Point anchor;
    public float positionX;
    public float positionY;
}
