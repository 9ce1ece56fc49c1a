// androidx.core ContentInfoCompat: wraps the platform ContentInfo behind a ContentSource.
package r0;

import viewcompat.ContentSource;

public final class ContentInfoCompat {
    public final ContentSource compat;

    public ContentInfoCompat(ContentSource compat) {
        this.compat = compat;
    }
}
