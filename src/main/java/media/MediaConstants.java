// media3 C: the constants the code reads.
package media;

import java.util.UUID;

public final class MediaConstants {
    /** C.UUID_NIL: no DRM scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);

    private MediaConstants() {
    }
}
