package unnamed;

import android.graphics.Bitmap;

/**
 * A filter with a second input: the texture is stretched over the picture and each picture pixel
 * (base) is blended with the texture pixel at the same place (overlay). blend gets both with
 * premultiplied alpha and leaves its result, also premultiplied, in base.
 */
public abstract class TextureFilter extends ImageFilter {
    private Bitmap texture;

    public void setTexture(Bitmap texture) {
        this.texture = texture;
    }

    @Override
    protected int[] filter(int[] px, int w, int h) {
        Texture overlay = new Texture(texture);
        float[] b = new float[4];
        float[] o = new float[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                unpack(px[i], b);
                overlay.sample((x + .5f) / w, (y + .5f) / h, o);
                // Premultiply here and divide after blend, as the class contract requires.
                for (int k = 0; k < 3; k++) {
                    b[k] *= b[3];
                    o[k] *= o[3];
                }
                blend(b, o);
                // A fully transparent result keeps its channels rather than dividing by zero.
                if (b[3] > 0) {
                    for (int k = 0; k < 3; k++) {
                        b[k] /= b[3];
                    }
                }
                px[i] = pack(b);
            }
        }
        return px;
    }

    protected abstract void blend(float[] base, float[] overlay);

    static float lum(float[] c) {
        // The weights sum to 1, so a grey g has luminance g.
        return .3f * c[0] + .59f * c[1] + .11f * c[2];
    }

    /** Moves c to luminance l, clipping back into 0..1 while keeping the luminance. */
    static float[] setLum(float[] c, float l) {
        // Shift every channel by the same d, then pull any channel outside 0..1 towards lr along
        // the same line, so lum of the result stays lr.
        float d = l - lum(c);
        float[] r = {c[0] + d, c[1] + d, c[2] + d};
        float lr = lum(r);
        float min = Math.min(r[0], Math.min(r[1], r[2]));
        float max = Math.max(r[0], Math.max(r[1], r[2]));
        for (int k = 0; k < 3; k++) {
            if (min < 0) {
                r[k] = lr + (r[k] - lr) * lr / (lr - min);
            }
            if (max > 1) {
                r[k] = lr + (r[k] - lr) * (1 - lr) / (max - lr);
            }
        }
        return r;
    }

    static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    /** Gives c the saturation s: its largest channel becomes s, its smallest 0. */
    static float[] setSat(float[] c, float s) {
        float min = Math.min(c[0], Math.min(c[1], c[2]));
        float range = sat(c);
        float[] r = new float[3];
        for (int k = 0; k < 3; k++) {
            // A grey input (range 0) has no hue to stretch and becomes black.
            r[k] = range > 0 ? (c[k] - min) * s / range : 0;
        }
        return r;
    }

    /** base' = base * (1 - overlay alpha) + rgb * overlay alpha, for the hue-style blends. */
    static void mixIn(float[] base, float[] overlay, float[] rgb) {
        for (int k = 0; k < 3; k++) {
            base[k] = base[k] * (1 - overlay[3]) + rgb[k] * overlay[3];
        }
    }
}
