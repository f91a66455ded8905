/*
 * An ImageItem whose preview and image can also be read from plain files on disk when their source
 * is CACHE, decoded at full size; other sources fall back to ImageItem's own loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CachedImageItem extends ImageItem {
	private boolean cacheEnabled = true;
	private boolean loading      = false;
	
	private int counter = 0;
	
    @Override
    public Bitmap getBitmap() {
        if(imageSource == GalleryItem.Source.CACHE){
        	return decodeSampled(context, getImagePath(), 1);
        }else{
    		return super.getBitmap();
    	}
    }
    
    @Override
    public void loadImage(Context context, ImageItem.LoadCallback loadCallback){
    	// A null source reports failure and matches none of the branches below, so onBitmapLoaded
    	// is not called.
    	if(imageSource == null){
    		if(loadCallback != null) loadCallback.onBitmapLoadFailed();
    	}
    	// Loading runs on the caller's thread and hands the result to the callback before
    	// returning; RES and ASSERT both go through BitmapDecoder.loadBitmap.
    	if(imageSource == GalleryItem.Source.RES){
    		if(loadCallback != null) loadCallback.onBitmapLoaded(BitmapDecoder.loadBitmap(getContext(),path));    		
    	}else if(imageSource == GalleryItem.Source.ASSERT){
    		if(loadCallback != null) loadCallback.onBitmapLoaded(BitmapDecoder.loadBitmap(getContext(),path));    		
    	}else if(imageSource == GalleryItem.Source.CACHE){
    		Bitmap bitmap= decodeSampled(context, getImagePath(), 1);
    		if(loadCallback != null) loadCallback.onBitmapLoaded(bitmap);    		
    	}
    }
    
    @Override
    public Bitmap getPreviewImage() {
    	if(getPreviewPath() == null) return null;
    	if(getPreviewSource() == GalleryItem.Source.CACHE){
    		return decodeSampled(context, getPreviewPath(), 1);    		
    	}else{
    		return super.getPreviewImage();
    	}
    }
    
    @SuppressWarnings("resource")
	private Bitmap decodeSampled(Context context, String path, int inSampleSize) {
    	Bitmap bitmap = null;
		// Returns null when the file cannot be opened or read, and also when BitmapFactory cannot
		// decode the data.
		try (InputStream stream = new FileInputStream(path)) {
			if (stream != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = inSampleSize;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmap = BitmapFactory.decodeStream(stream, null, options);
			}			
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return bitmap;
    }	
}
