package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Inkwell: black and white, the grey taken through the red curve. */
public class InkwellFilter extends MapFilter {
    private final Texture curve;

    public InkwellFilter(Context context) {
        super(context);
        curve = map(R.drawable.if_inkwell_map);
    }

    @Override
    void steps(float[] c, float u, float v) {
        // The weights sum to 1, so the grey stays in 0..1; for example, white gives .3 + .6 + .1 =
        // 1.
        c[0] = c[1] = c[2] = .3f * c[0] + .6f * c[1] + .1f * c[2];
        curve(curve, c);
        // Only the red output of the curve is kept.
        c[1] = c[2] = c[0];
    }
}
