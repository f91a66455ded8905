package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapSource extends ImageItem {
	public boolean loaded = false;

	/**
	 * Returns null when the asset cannot be opened or decoded; the opened stream is closed.
	 */
	protected Bitmap loadBitmap(Context context, String path) {
		Bitmap bitmap = null;
		 try {
			 InputStream ims = context.getAssets().open(path);
			 bitmap = BitmapFactory.decodeStream(ims);
			 ims.close();
		    }
		    catch(IOException ex)
		    {
		         ex.printStackTrace();
		    }    
		    return bitmap;
	} 
}
