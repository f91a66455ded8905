/*
 * Bundles a photo item, a context and a callback for one image load, with equality based on the
 * photo's id.
 */
package unnamed;

import android.content.Context;

public class ImageRequest {

	private PhotoItem mediaItem;
	private Context context;
		
	private BitmapLoadCallback callback = null;
	
	public ImageRequest(Context context, PhotoItem mediaItem, BitmapLoadCallback callback){
		this.callback = callback;
		this.mediaItem = mediaItem;
		this.context = context;
	}
	
	public String getImageId(){
		return this.mediaItem.getId();
	}
	
	public String getFilePath(){
		// Resolves the path again on each call, passing the context's content resolver and the
		// item's own id to the photo item.
		return this.mediaItem.resolvePath(context.getContentResolver(), this.mediaItem.getId());
	}
	
	public PhotoItem getMediaItem(){
		return this.mediaItem;
	}
	
	public Context getContext(){
		return this.context;
	}
	
	public BitmapLoadCallback getCallback(){
		return callback;
	}
	
	@Override
	public boolean equals(Object object) {
		boolean sameImageRequest = true;

		if (this != object) {
			if (object == null)
				sameImageRequest = false;
			else if (getClass() != object.getClass())
				sameImageRequest = false;
		else {
			final ImageRequest other = (ImageRequest) object;
				if(!this.getMediaItem().getId().equalsIgnoreCase(other.getMediaItem().getId()))
					sameImageRequest = false;
		   }
		}
		
		return sameImageRequest;
	}
	
	@Override
	public String toString() {		
		return "ImageRequest MediaItem.ImgId=" + mediaItem.getId();
	}
}
