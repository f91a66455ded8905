package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * Amaro: an image map is laid over the picture in overlay mode, then a curve. Rise, Hudson and
 * Sierra are the same with their own maps.
 */
public class AmaroFilter extends MapFilter {
    private final Texture background;
    private final Texture overlay;
    private final Texture curve;

    public AmaroFilter(Context context) {
        this(context, R.drawable.if_blackboard, R.drawable.if_amaro_map);
    }

    /**
     * Package-private, so Rise, Hudson and Sierra can pass their own maps.
     */
    AmaroFilter(Context context, int backgroundId, int curveId) {
        super(context);
        background = map(backgroundId);
        overlay = map(R.drawable.if_overlay_map);
        curve = map(curveId);
    }

    @Override
    void steps(float[] c, float u, float v) {
        // The background is sampled at u,v and overlaid first, then the curve is applied.
        map2d(overlay, at(background, u, v), c);
        curve(curve, c);
    }
}
