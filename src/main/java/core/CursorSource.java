// androidx.core FontProvider's content query wrapper: queries a provider client and closes it.
package core;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    Cursor queryProviderCursor(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
