/*
 * Each step rewrites c in place, in a fixed order, and reads the previous step's result. Only the
 * tint and blown-out copies are separate, so their curves leave c untouched until they are mixed
 * in.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Earlybird: a curve, a warm overlay by luminance and matrix, vignette, blow-out, a final curve. */
public class EarlybirdFilter extends MapFilter {
    private final Texture curves;
    private final Texture overlay;
    private final Texture vignette;
    private final Texture blowout;
    private final Texture curve;

    public EarlybirdFilter(Context context) {
        super(context);
        curves = map(R.drawable.if_earlybird_curves);
        overlay = map(R.drawable.if_earlybird_overlay);
        vignette = map(R.drawable.if_vignette_map);
        blowout = map(R.drawable.if_blowout);
        curve = map(R.drawable.if_earlybird_map);
    }

    @Override
    void steps(float[] c, float u, float v) {
        curve(curves, c);
        float l = luma(c);
        float[] tint = {l, l, l};
        curve(overlay, tint);
        for (int k = 0; k < 3; k++) {
            // Equal weights average the colour with the luma-based tint.
            c[k] = mix(c[k], tint[k], .5f);
        }
        matrix(c, 1.2103f, -.1761f, -.0342f, -.0897f, 1.1239f, -.0342f, -.091f, -.1774f, 1.2658f);
        // The same vignette value d drives both the 2D map lookup and, raised to 1.35 and divided
        // by 1.65, the weight of the blow-out mix.
        float d = vignette(u, v);
        map2d(vignette, d, c);
        float[] blown = c.clone();
        curve(blowout, blown);
        float t = smoothstep(0, 1.25f, (float) Math.pow(d, 1.35f) / 1.65f);
        for (int k = 0; k < 3; k++) {
            c[k] = mix(blown[k], c[k], t);
        }
        curve(curve, c);
    }
}
