/*
 * Loads two textures once; steps first applies the vignette lookup fed by vignette(u, v), then the
 * curve, so the curve acts on the colour the vignette step left.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** X-Pro II: a vignette map first, then a cross-processing curve. */
public class XproFilter extends MapFilter {
    private final Texture vignette;
    private final Texture curve;

    public XproFilter(Context context) {
        super(context);
        vignette = map(R.drawable.if_vignette_map);
        curve = map(R.drawable.if_xpro_map);
    }

    @Override
    void steps(float[] c, float u, float v) {
        map2d(vignette, vignette(u, v), c);
        curve(curve, c);
    }
}
