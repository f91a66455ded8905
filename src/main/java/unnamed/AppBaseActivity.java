package unnamed;

import android.app.Activity;

/**
 * Base of the launch, home and share screens.
 */
public class AppBaseActivity extends Activity {
}
