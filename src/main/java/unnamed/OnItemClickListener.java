/*
 * Callback for a click on the item at a position, with its view.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
