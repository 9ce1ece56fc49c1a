// androidx.core ContentInfoCompat.Compat (package-private there): the platform ContentInfo behind a ContentInfoCompat.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentSource {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
