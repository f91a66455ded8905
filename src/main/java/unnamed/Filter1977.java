package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** 1977: every channel through one curve (Nashville and Lord Kelvin are the same with their own curves). */
public class Filter1977 extends MapFilter {
    private final Texture curve;

    public Filter1977(Context context) {
        this(context, R.drawable.if_1977_map);
    }

    /**
     * This constructor takes any curve drawable; the public one passes the 1977 map.
     */
    Filter1977(Context context, int curveId) {
        super(context);
        // The curve is decoded once here, not for every pixel.
        curve = map(curveId);
    }

    @Override
    void steps(float[] c, float u, float v) {
        curve(curve, c);
    }
}
