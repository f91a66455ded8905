package unnamed;

import android.graphics.PointF;

/**
 * Where one photo of a free collage sits: its centre in a 306x306 design space, its tilt in
 * radians and its width as a share of half the canvas width.
 */
public class Placement {
    public PointF position;
    public float rotation;
    public float scale;

    public Placement(float x, float y, float rotation, float scale) {
        // The position is in 306 x 306 design units; 153, 153 is the centre.
        this.position = new PointF(x, y);
        this.rotation = rotation;
        this.scale = scale;
    }
}
