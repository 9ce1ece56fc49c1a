// Resolves a picked content URI (a SAF folder or document, a media item, or a file URI) to a file-system path.
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public final class PrefsHelper {
    private PrefsHelper() {}

    /**
     * The path the URI names, or null when it cannot be told. Storage documents ("primary:Pictures/X",
     * or "<volume id>:path" on other volumes) map onto their volume's root; "primary:" alone is the
     * root itself.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String documentId;
            try {
                documentId = DocumentsContract.isDocumentUri(context, uri)
                        ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = documentId.indexOf(':');
            String volume = colon < 0 ? documentId : documentId.substring(0, colon);
            String relative = colon < 0 ? "" : documentId.substring(colon + 1);
            String root = "primary".equalsIgnoreCase(volume)
                    ? Environment.getExternalStorageDirectory().getAbsolutePath()
                    : "/storage/" + volume;
            return relative.isEmpty() ? root : root + File.separator + relative;
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("_data");
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
