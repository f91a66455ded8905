/*
 * Callback for a key event; the return value reports handling.
 */
package unnamed;

import android.view.KeyEvent;

public interface OnKeyEventListener{
	public boolean onKey(int keyCode, KeyEvent event);
}
