/*
 * For each pixel, mixes c towards the fixed colour by a weight t that smoothstep gives over
 * start..end for the pixel's distance from center.
 */
package unnamed;

import android.graphics.PointF;

/** Darkens towards the given colour from start to end distance of the centre (normalized). */
public class VignetteFilter extends ImageFilter {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        // The distance is in u, v units: a pixel at (0, 0) lies about 0.707 from a center of (0.5,
        // 0.5).
        float t = smoothstep(start, end, (float) Math.hypot(u - center.x, v - center.y));
        for (int k = 0; k < 3; k++) {
            c[k] = mix(c[k], color[k], t);
        }
        // Alpha is set to 1 whatever it was, so the output is opaque.
        c[3] = 1;
    }
}
