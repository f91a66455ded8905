package unnamed;

/** A downloaded background folder: numbered subfolders, each holding one image. */
public interface FolderSource {
	boolean isAvailable();

	/**
	 * The root that holds the numbered subfolders.
	 */
	String getPath();

	Object[] getFeatures();

	String getName();
}
