package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Lomo: a strong curve, then a vignette map darkens the edges (Walden: the same, its own curve). */
public class LomoFilter extends MapFilter {
    private final Texture curve;
    private final Texture vignette;

    public LomoFilter(Context context) {
        this(context, R.drawable.if_lomo_map);
    }

    /**
     * Subclasses pass their own curve here and keep the vignette step.
     */
    LomoFilter(Context context, int curveId) {
        super(context);
        curve = map(curveId);
        vignette = map(R.drawable.if_vignette_map);
    }

    @Override
    void steps(float[] c, float u, float v) {
        // The curve comes first and the vignette darkens afterwards; swapping them changes the
        // look.
        curve(curve, c);
        map2d(vignette, vignette(u, v), c);
    }
}
