// androidx.core ContentInfoCompat.BuilderCompat (package-private there): builds a ContentInfoCompat.
package r0;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilderCompat {
    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentInfoCompat build();
}
