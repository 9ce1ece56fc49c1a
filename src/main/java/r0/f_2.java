// androidx.core ContentInfoCompat: wraps the platform ContentInfo behind a ContentSource.
package r0;

import viewcompat.ContentSource;

public final class f_2 {
    public final ContentSource compat;

    public f_2(ContentSource compat) {
        this.compat = compat;
    }
}
