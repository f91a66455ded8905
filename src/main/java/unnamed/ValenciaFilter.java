/*
 * Loads two textures once; steps sends each pixel colour c through the curve lookup, a fixed 3x3
 * colour matrix and then the gradient lookup, whose input luma(c) is taken after the matrix, so
 * reordering the steps changes the result.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Valencia: a curve, a colour matrix, then a gradient map by luminance. */
public class ValenciaFilter extends MapFilter {
    private final Texture curve;
    private final Texture gradient;

    public ValenciaFilter(Context context) {
        super(context);
        curve = map(R.drawable.if_valencia_map);
        gradient = map(R.drawable.if_valencia_gradient);
    }

    @Override
    void steps(float[] c, float u, float v) {
        curve(curve, c);
        matrix(c, 1.1402f, -.1174f, -.0228f, -.0598f, 1.0826f, -.0228f, -.061f, -.1186f, 1.1772f);
        map2d(gradient, luma(c), c);
    }
}
