/*
 * Runs a fixed chain on each pixel: a radial vignette map, a pull toward a reddish grey, then a
 * soft-light map driven by the metal texture. After that it multiplies by the edge-burn image and
 * applies a final curve. The five map drawables are loaded once in the constructor and sampled per
 * pixel.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Sutro: vignette, a dark red tint, metal in soft light, burnt edges and a curve. */
public class SutroFilter extends MapFilter {
    private final Texture vignette;
    private final Texture metal;
    private final Texture softLight;
    private final Texture edgeBurn;
    private final Texture curve;

    public SutroFilter(Context context) {
        super(context);
        vignette = map(R.drawable.if_vignette_map);
        metal = map(R.drawable.if_metal);
        softLight = map(R.drawable.if_soft_light);
        edgeBurn = map(R.drawable.if_edge_burn);
        curve = map(R.drawable.if_sutro_curves);
    }

    @Override
    void steps(float[] c, float u, float v) {
        map2d(vignette, vignette(u, v), c);
        float m = luma(c) - .03058f;
        // Each channel moves 32% of the way toward the luma minus a small constant. Red is aimed
        // 0.1019 higher, which gives the dark red cast.
        c[0] = mix(c[0], .1019f + m, .32f);
        c[1] = mix(c[1], m, .32f);
        c[2] = mix(c[2], m, .32f);
        map2d(softLight, at(metal, u, v), c);
        float[] burn = at(edgeBurn, u, v);
        for (int k = 0; k < 3; k++) {
            c[k] *= burn[k];
        }
        curve(curve, c);
    }
}
