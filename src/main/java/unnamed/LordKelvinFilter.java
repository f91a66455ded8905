package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Lord Kelvin: a warm curve, the reds lifted and the blues held down. */
public class LordKelvinFilter extends Filter1977 {
    public LordKelvinFilter(Context context) {
        // Only the map differs; the steps are Filter1977's.
        super(context, R.drawable.if_kelvin_map);
    }
}
