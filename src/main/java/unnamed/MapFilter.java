package unnamed;

import android.content.Context;

/**
 * An Instagram-style filter: colour steps over maps it loads from drawables. A curve is a strip
 * whose pixel at x holds the red, green and blue outputs for input x; a 2D map gives channel c at
 * (x, c) its output; an image map is stretched over the picture.
 */
abstract class MapFilter extends ImageFilter {
    private final Context context;
    /**
     * This scratch buffer is shared by curve and map2d, so one instance must not filter two
     * pictures at once.
     */
    private final float[] sample = new float[4];

    MapFilter(Context context) {
        this.context = context;
    }

    Texture map(int resId) {
        return load(context, resId);
    }

    /** Each channel through the curve strip. */
    void curve(Texture strip, float[] c) {
        for (int k = 0; k < 3; k++) {
            // The strip is read at its vertical middle, and the output for channel k is taken from
            // channel k of the sample.
            c[k] = strip.sample(c[k], .5f, sample)[k];
        }
    }

    /** Each channel through the 2D map at x = that channel of xs. */
    void map2d(Texture map, float[] xs, float[] c) {
        for (int k = 0; k < 3; k++) {
            // x is this channel's entry of xs, and y is the channel's current value.
            c[k] = map.sample(xs[k], c[k], sample)[k];
        }
    }

    /** Each channel through the 2D map at the same x. */
    void map2d(Texture map, float x, float[] c) {
        map2d(map, new float[]{x, x, x}, c);
    }

    /** The image map's colour at u, v. */
    float[] at(Texture image, float u, float v) {
        // Returns a fresh array, so the result survives later calls that reuse sample.
        return image.sample(u, v, new float[4]);
    }

    /** Squared distance from the centre: 0 there, 2 in the corners. */
    static float vignette(float u, float v) {
        // For example, (0, 0) gives 1 + 1 = 2 and an edge midpoint gives 1.
        return (2 * u - 1) * (2 * u - 1) + (2 * v - 1) * (2 * v - 1);
    }

    /** rgb' = m * rgb for a 3 x 3 matrix given by rows. */
    static void matrix(float[] c, float... m) {
        // The inputs are copied first so that every row reads the original rgb.
        float r = c[0], g = c[1], b = c[2];
        for (int k = 0; k < 3; k++) {
            // m needs at least nine values; row k gives channel k.
            c[k] = m[3 * k] * r + m[3 * k + 1] * g + m[3 * k + 2] * b;
        }
    }

    static float luma(float[] c) {
        // The weights sum to 1, so grey stays in 0..1.
        return .3f * c[0] + .59f * c[1] + .11f * c[2];
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        steps(c, u, v);
        // Steps may leave 0..1, so each channel is clamped once at the end.
        for (int k = 0; k < 3; k++) {
            c[k] = clamp(c[k], 0, 1);
        }
        // The output is always opaque.
        c[3] = 1;
    }

    /** The filter's colour steps on one pixel. */
    abstract void steps(float[] c, float u, float v);
}
