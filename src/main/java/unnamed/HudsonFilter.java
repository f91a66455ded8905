package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Hudson: a grey texture in overlay and a cool curve. */
public class HudsonFilter extends AmaroFilter {
    public HudsonFilter(Context context) {
        // AmaroFilter's steps, with the metal texture and the Hudson map.
        super(context, R.drawable.if_metal, R.drawable.if_hudson_map);
    }
}
