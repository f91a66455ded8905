/*
 * Loads an item's full image and preview from one of three sources: a resource id (RES), an asset
 * path (ASSERT) or a file path (CACHE). decodeFile reads file paths directly at full resolution.
 * Resources and asset paths go through BitmapDecoder or the parent's getBitmap. decodeOptions,
 * when set, affects only asset previews.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBitmapItem extends ImageItem {

    private BitmapFactory.Options decodeOptions;

    @Override
    public Bitmap getBitmap() {
        if (this.imageSource == null) {
            return null;
        }
        return imageSource == Source.CACHE ? decodeFile(this.context, getImagePath(), 1) : super
                .getBitmap();
    }

    @Override
    public void loadImage(Context context, final LoadCallback callback) {
        if (this.imageSource == null) {
            if (callback != null) {
                callback.onBitmapLoadFailed();
            }
        }
        if (imageSource == Source.RES) {
            if (callback != null) {
                callback.onBitmapLoaded(BitmapDecoder.loadBitmap(getResources(), imageResource));
            }
        } else if (imageSource == Source.ASSERT) {
            if (callback != null) {
                callback.onBitmapLoaded(BitmapDecoder.decode(getResources(), getImagePath()));
            }
        } else if (imageSource == Source.CACHE) {
            Bitmap bitmap = decodeFile(context, getImagePath(), 1);
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }
    }

    @Override
    public Bitmap getPreviewImage() {
        Bitmap bitmap = null;
        // Every source, RES included, needs a non-null preview path, even though RES loads the
        // icon resource instead of the path.
        if (getPreviewPath() == null) {
            return null;
        }

        if (getPreviewSource() == Source.CACHE) {
            bitmap = decodeFile(this.context,
                    getPreviewPath(), 1);
        } else if (getPreviewPath() != null) {
            if (getPreviewSource() == Source.RES) {
                bitmap = BitmapDecoder.loadBitmap(
                        this.getResources(), getIconResource());
            } else if (getPreviewSource() == Source.ASSERT) {
                if (decodeOptions != null) {
                    bitmap = BitmapDecoder.loadBitmap(
                            getResources(), getPreviewPath(),
                            decodeOptions);
                } else {
                    // Without custom options, asset previews are loaded with the fixed argument 2.
                    bitmap = BitmapDecoder.loadBitmap(getResources(),
                            getPreviewPath(), 2);
                }

            }
        }

        return bitmap;
    }

    /**
     * Returns null when the file cannot be opened or read; the stream is closed even if decoding
     * throws.
     */
    private Bitmap decodeFile(Context context, String path,
                              int sampleSize) {
        Bitmap bitmap = null;
        try (InputStream stream = new FileInputStream(path)) {
            if (stream != null) {
                // A sample size of 1 decodes at full resolution, and ARGB_8888 keeps a full 8-bit
                // alpha channel.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeStream returns null for data it cannot decode, and that null is passed
                // back as is.
                bitmap = BitmapFactory.decodeStream(stream,
                        null, options);
            }
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Options set here replace the fixed argument for asset previews; the setter is
     * package-private.
     */
    void setDecodeOptions(BitmapFactory.Options options) {
        this.decodeOptions = options;
    }
}
