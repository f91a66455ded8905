/*
 * A Filter1977 that hands its parent constructor the Nashville curve map drawable.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Nashville: a warm, faded curve. */
public class NashvilleFilter extends Filter1977 {
    public NashvilleFilter(Context context) {
        super(context, R.drawable.if_nashville_map);
    }
}
