package unnamed;

import android.content.Context;

/**
 * Permission checks on a Context; 0 (PackageManager.PERMISSION_GRANTED) means granted.
 */
public class ContextPermissionHelper {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
