package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Sierra: a grey texture in overlay and a faded curve. */
public class SierraFilter extends AmaroFilter {
    public SierraFilter(Context context) {
        // AmaroFilter's steps, with the metal overlay and the Sierra curve.
        super(context, R.drawable.if_metal, R.drawable.if_sierra_map);
    }
}
