package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the photos of a collage in order, each fitted into size x size, and reports to the
 * listener: start, then the list, or failure when a photo can't be read.
 */
public class ImageCollageLoader {

    public interface CollageLoadListener {
        void onLoadStart();

        void onLoadSuccess(List<Bitmap> bitmaps);

        void onLoadFailed();
    }

    /**
     * Everything runs on the calling thread, and every callback fires before this returns. An
     * empty list reports success with an empty list.
     */
    public static void load(Context context, List<Uri> uris, int size, CollageLoadListener listener) {
        listener.onLoadStart();
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (Uri uri : uris) {
            Bitmap bitmap = BitmapUtils.decodeUri(context, uri, size);
            if (bitmap == null) {
                // Stops at the first photo that can't be read. Bitmaps already decoded are
                // dropped, and onLoadSuccess is not called.
                listener.onLoadFailed();
                return;
            }
            bitmaps.add(bitmap);
        }
        listener.onLoadSuccess(bitmaps);
    }
}
