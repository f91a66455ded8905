package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Base of the screens that host fragments: the pickers and the editors.
 */
public class BaseFragmentActivity extends Activity {

	public FragmentManager getHostFragmentManager() {
		return getFragmentManager();
	}
}
