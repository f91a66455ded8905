package unnamed;

/**
 * Counts the started picker screens.
 */
public class ActivityStateManager {
	private static int started;

	public static void activityStarted() {
		// Each start must be paired with a stop, or the count drifts.
		started++;
	}

	public static void activityStopped() {
		started--;
	}
}
