// androidx.core FontProvider.ContentQueryWrapper (package-private there): a font-provider query over a ContentProviderClient, closed after use.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
