package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A filter computed on the CPU over a bitmap's pixels. apply returns a new mutable ARGB_8888
 * bitmap and leaves its input alone. A subclass works either pixel by pixel (pixel, with the
 * channels r, g, b, a in 0..1 and the pixel centre u, v in 0..1) or on the whole image (filter).
 */
public abstract class ImageFilter {

    public Bitmap apply(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        px = filter(px, w, h);
        // The result is always a new bitmap, so src is left as it was whatever the filter does.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Filters the ARGB pixels of a w x h image and returns the result (the array may be reused). */
    protected int[] filter(int[] px, int w, int h) {
        // One buffer serves every pixel, so pixel must not keep a reference to it.
        float[] c = new float[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                unpack(px[i], c);
                // These are pixel centres: in a 4-wide image, x 0 gives u .125 and x 3 gives .875.
                pixel(c, (x + .5f) / w, (y + .5f) / h);
                px[i] = pack(c);
            }
        }
        return px;
    }

    protected void pixel(float[] c, float u, float v) {
    }

    static void unpack(int p, float[] c) {
        c[0] = ((p >> 16) & 255) / 255f;
        c[1] = ((p >> 8) & 255) / 255f;
        c[2] = (p & 255) / 255f;
        // Using >>> makes alpha 255 come out as 255; with >> it would be -1.
        c[3] = (p >>> 24) / 255f;
    }

    static int pack(float[] c) {
        return (byteOf(c[3]) << 24) | (byteOf(c[0]) << 16) | (byteOf(c[1]) << 8) | byteOf(c[2]);
    }

    private static int byteOf(float v) {
        // Rounds to the nearest value: .5 gives 128, and values out of range become 0 or 255.
        return (int) (clamp(v, 0, 1) * 255 + .5f);
    }

    /** The pixel at x, y with the coordinates clamped to the image. */
    static int at(int[] px, int w, int h, int x, int y) {
        // Clamping repeats the edge pixels for neighbours that fall outside the image.
        return px[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : v > hi ? hi : v;
    }

    static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }

    static float smoothstep(float e0, float e1, float x) {
        float t = clamp((x - e0) / (e1 - e0), 0, 1);
        // For example, between 0 and 1, x .5 gives .5 and x .25 gives .15625.
        return t * t * (3 - 2 * t);
    }

    /** Rec. 709 luminance. */
    static float luminance(float[] c) {
        return .2125f * c[0] + .7154f * c[1] + .0721f * c[2];
    }

    /** The pixels of a drawable, decoded without density scaling. */
    static Texture load(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without density scaling, the texture keeps the file's own pixel size on every screen.
        options.inScaled = false;
        return new Texture(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    /** A second input read with bilinear sampling at normalized coordinates. */
    static class Texture {
        final int w;
        final int h;
        final int[] px;

        Texture(Bitmap bitmap) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
            px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
        }

        /** Samples at u, v (0..1 over the image, texel centres at (i + .5) / size) into out. */
        float[] sample(float u, float v, float[] out) {
            // Subtracting .5 moves to texel centres. With w 4 and u .5, fx is 1.5, halfway between
            // texels 1 and 2. The clamp repeats the edges.
            float fx = clamp(u * w - .5f, 0, w - 1);
            float fy = clamp(v * h - .5f, 0, h - 1);
            int x0 = (int) fx;
            int y0 = (int) fy;
            // At the last texel x1 equals x0, so tx only weights the same pixel.
            int x1 = Math.min(x0 + 1, w - 1);
            int y1 = Math.min(y0 + 1, h - 1);
            float tx = fx - x0;
            float ty = fy - y0;
            int p00 = px[y0 * w + x0], p10 = px[y0 * w + x1], p01 = px[y1 * w + x0], p11 = px[y1 * w + x1];
            for (int k = 0; k < 4; k++) {
                // The shifts are 16, 8 and 0 for r, g, b and 24 for alpha, the same order as
                // unpack.
                int s = k == 3 ? 24 : 16 - 8 * k;
                float top = mix((p00 >>> s) & 255, (p10 >>> s) & 255, tx);
                float bottom = mix((p01 >>> s) & 255, (p11 >>> s) & 255, tx);
                // Interpolation works in 0..255, and only the final value is scaled to 0..1.
                out[k] = mix(top, bottom, ty) / 255f;
            }
            return out;
        }
    }
}
