/*
 * Holds one photo's Uri, an enabled flag that starts false, and a rotation in degrees that starts
 * at 0.
 */
package unnamed;

import android.net.Uri;

public class PhotoInfo
{
	private Uri uri;
	boolean enabled = false;
	private int rotation = 0;

	public Uri getUri()
	{
		return uri;
	}

	public void setUri(Uri uri)
	{
		this.uri = uri;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * A value of 360 or more is reduced once and stored back, so 450 returns 90.
	 */
	public int getRotation()
	{
		if (rotation >= 360)
			rotation -= 360;
		return rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}
}
