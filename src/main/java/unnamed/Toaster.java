/*
 * Shows the text in a short Android toast for the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class Toaster {
	public enum Status {
		SUCCESS
	}

	public static void show(Context context, String text, Status status) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
