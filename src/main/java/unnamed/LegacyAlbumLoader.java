package unnamed;

import android.content.Context;

/**
 * The album loader the pickers make for themselves on old platforms instead of sharing the
 * AlbumLoader singleton.
 */
public class LegacyAlbumLoader extends AlbumLoader {

	/**
	 * Adds nothing of its own; config goes straight to AlbumLoader.
	 */
	public LegacyAlbumLoader(Context context, LoaderConfig config) {
		super(context, config);
	}
}
