/*
 * Loads four textures at construction. For each pixel it multiplies the colour by the edge-burn
 * texture, passes it through the curve texture, then maps it through the soft-light texture
 * together with the metal texture sampled at the same spot.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Hefe: burnt edges, a contrasty curve, then a metal texture in soft light. */
public class HefeFilter extends MapFilter {
    private final Texture edgeBurn;
    private final Texture curve;
    private final Texture metal;
    private final Texture softLight;

    public HefeFilter(Context context) {
        super(context);
        edgeBurn = map(R.drawable.if_edge_burn);
        curve = map(R.drawable.if_hefe_map);
        metal = map(R.drawable.if_metal);
        softLight = map(R.drawable.if_soft_light);
    }

    @Override
    void steps(float[] c, float u, float v) {
        // Sampled at the pixel's normalized position, so the burn follows the picture's layout
        // whatever its size.
        float[] burn = at(edgeBurn, u, v);
        for (int k = 0; k < 3; k++) {
            c[k] *= burn[k];
        }
        curve(curve, c);
        // This runs last, so the soft-light lookup sees the colour after the burn and the curve.
        map2d(softLight, at(metal, u, v), c);
    }
}
