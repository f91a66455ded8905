package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Walden: a yellowish, washed-out curve with a vignette. */
public class WaldenFilter extends LomoFilter {
    public WaldenFilter(Context context) {
        // LomoFilter does all the work, with the Walden map resource.
        super(context, R.drawable.if_walden_map);
    }
}
