package unnamed;

import android.app.Activity;

/**
 * Asks the user for permissions on behalf of an activity.
 */
public class ActivityPermissionHelper {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
