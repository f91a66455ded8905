/*
 * Reads and writes single string values in a named, private SharedPreferences file.
 */
package unnamed;

import android.content.Context;

/**
 * String settings kept in the app's named SharedPreferences files.
 */
public class PreferenceStore {

	public static String getString(Context context, String prefsName, String key) {
		// Returns null for a key that was never written.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void putString(Context context, String prefsName, String key, String value) {
		// apply writes to disk in the background, but a getString right after it already sees the
		// new value.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
