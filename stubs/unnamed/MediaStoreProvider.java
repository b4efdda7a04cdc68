/*
 * Answers each media query by building a fresh in-memory SQLite table from the matching files
 * under external storage, then filtering it with the caller's projection, selection and sort order
 * into a MatrixCursor.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MovieBox;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;

/* Stand-in for the device's media store, the host's part (for Robolectric runs only; tests and the
 * start command register it for authority "media", the app never does). It answers image, video and
 * audio queries from the real files under external storage and its public folders, with the projection, selection,
 * arguments and sort order given; content://media/external/<kind>/media/<id> is one item. */
public class MediaStoreProvider extends ContentProvider {
    private static final String[][] KINDS = {
            {"images", "image/", "jpg", "jpeg", "png", "gif", "bmp", "webp"},
            {"video", "video/", "mp4", "3gp", "webm", "mkv"},
            {"audio", "audio/", "mp3", "wav", "m4a", "aac", "ogg"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, _display_name TEXT, title TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " duration INTEGER, mime_type TEXT, _size INTEGER)");
        File storage = Environment.getExternalStorageDirectory();
        File publicFolders = Environment.getExternalStoragePublicDirectory("");
        for (String[] kind : KINDS) {
            if (kind[0].equals(segments.get(1))) {
                addFiles(db, storage, kind);
                if (!publicFolders.getPath().startsWith(storage.getPath())) {
                    addFiles(db, publicFolders, kind);
                }
            }
        }
        if (segments.size() > 3) {
            selection = "_id = " + Long.parseLong(segments.get(3)) + (selection == null ? "" : " AND (" + selection + ")");
        }
        Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        MatrixCursor answer = new MatrixCursor(rows.getColumnNames());
        while (rows.moveToNext()) {
            Object[] row = new Object[rows.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
            }
            answer.addRow(row);
        }
        rows.close();
        db.close();
        return answer;
    }

    private static void addFiles(SQLiteDatabase db, File dir, String[] kind) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file, kind);
                continue;
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            for (int i = 2; i < kind.length; i++) {
                if (kind[i].equals(extension)) {
                    ContentValues row = new ContentValues();
                    // Ids come from the path's hash, masked non-negative, not from a stored row id
                    // as in the platform media store.
                    row.put("_id", file.getPath().hashCode() & 0x7fffffffL);
                    row.put("_data", file.getPath());
                    row.put("_display_name", name);
                    row.put("title", name.substring(0, name.length() - extension.length() - 1));
                    row.put("bucket_id", file.getParent().hashCode());
                    row.put("bucket_display_name", file.getParentFile().getName());
                    row.put("date_added", file.lastModified() / 1000);
                    row.put("date_modified", file.lastModified() / 1000);
                    row.put("datetaken", file.lastModified());
                    row.put("duration", duration(file, extension));
                    row.put("mime_type", kind[1] + extension);
                    row.put("_size", file.length());
                    db.insert("files", null, row);
                }
            }
        }
    }

    /** Milliseconds, read from an MP4's movie header or a WAV's byte rate; 0 where it can't be read. */
    private static long duration(File file, String extension) {
        try {
            if (extension.equals("mp4")) {
                MovieBox movie = MP4Util.parseMovie(file);
                return movie.getDuration() * 1000 / movie.getTimescale();
            }
            if (extension.equals("wav")) {
                try (RandomAccessFile wav = new RandomAccessFile(file, "r")) {
                    wav.seek(28);
                    int byteRate = Integer.reverseBytes(wav.readInt());
                    return (file.length() - 44) * 1000 / byteRate;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, where the platform media store gives a MIME type for its URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored: insert gives null, and delete and update below report 0 rows, unlike
        // the platform media store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
