/*
 * Backs Robolectric tests with a provider whose data live in the static rows list: install()
 * clears it, writes one JPEG per photo to the cache directory and registers this class, and
 * insert() appends to it. query() copies matching rows into a MatrixCursor and openFile() opens
 * the file a row names, so install() must run before either.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test media provider for authority "media": serves real JPEG files as MediaStore images, since
 * Robolectric has none. Photo i (from 1) has a solid colour of its own and sits in album
 * "Album" + (i % albums); inserted rows are kept too. The one selection it knows is "_data=?".
 */
public class TestMedia extends ContentProvider {
    /**
     * Each array follows the order of COLUMNS, so row[0] is the _id and row[3] the file path.
     */
    static final List<Object[]> rows = new ArrayList<>();
    static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "_data", "orientation", "date_added", "mime_type", "_display_name"};
    public static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA, 0xFF00ACC1, 0xFFFB8C00, 0xFF6D4C41, 0xFF546E7A};

    /** Registers the provider with count photos of 120x90 in the given number of albums; returns their uris. */
    public static ArrayList<String> install(int count, int albums) throws IOException {
        // Clearing lets each test start with ids 1 to count.
        rows.clear();
        Robolectric.setupContentProvider(TestMedia.class, "media");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        dir.mkdirs();
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[(i - 1) % COLORS.length]);
            File f = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // albums must be at least 1; with 3, photo 1 goes to Album1 (bucket_id "101") and
            // photo 3 to Album0 ("100").
            int album = i % albums;
            rows.add(new Object[]{(long) i, String.valueOf(100 + album), "Album" + album, f.getAbsolutePath(), "0", 1000L + i, "image/jpeg", f.getName()});
            // Ends the collection uri with /i, a fourth path segment that query() and openFile()
            // match against _id.
            uris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i);
        }
        return uris;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A requested column name not in COLUMNS stays null; sortOrder is ignored, so rows keep
        // insertion order.
        String[] cols = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] row : rows) {
            // The bare collection uri, three segments long, returns all rows.
            if (uri.getPathSegments().size() > 3 && !uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                continue;
            }
            // Other selections are ignored; this one needs the path in selectionArgs[0].
            if ("_data=?".equals(selection) && !selectionArgs[0].equals(row[3])) {
                continue;
            }
            Object[] out = new Object[cols.length];
            for (int c = 0; c < cols.length; c++) {
                for (int k = 0; k < COLUMNS.length; k++) {
                    if (COLUMNS[k].equals(cols[c])) {
                        out[c] = row[k];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (Object[] row : rows) {
            if (uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                // The mode is ignored, so the file always opens read-only.
                return ParcelFileDescriptor.open(new File((String) row[3]), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ids follow on from install(): after install(5, 1) the first insert gets 6. No file is
        // written, so openFile() opens whatever _data names.
        long id = rows.size() + 1;
        rows.add(new Object[]{id, "0", "Saved", values.getAsString("_data"), "0", 0L, values.getAsString("mime_type"), ""});
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /**
     * Deletes and updates change nothing and report zero rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
