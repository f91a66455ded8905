/*
 * Loads five textures once in the constructor; steps passes each pixel colour c through four
 * stages in order: the soft-light lookup fed by the metal texture read at (u, v), the curve, the
 * warm lookup fed by vignette(u, v), then the colour shift, so each stage works on what the one
 * before left.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Toaster: metal in soft light, a curve, a warm overlay growing to the edges, a colour shift. */
public class ToasterFilter extends MapFilter {
    private final Texture metal;
    private final Texture softLight;
    private final Texture curve;
    private final Texture warm;
    private final Texture colorShift;

    public ToasterFilter(Context context) {
        super(context);
        metal = map(R.drawable.if_metal);
        softLight = map(R.drawable.if_soft_light);
        curve = map(R.drawable.if_toaster_curves);
        warm = map(R.drawable.if_overlay_warm);
        colorShift = map(R.drawable.if_toaster_color_shift);
    }

    @Override
    void steps(float[] c, float u, float v) {
        map2d(softLight, at(metal, u, v), c);
        curve(curve, c);
        map2d(warm, vignette(u, v), c);
        curve(colorShift, c);
    }
}
