// media3 Format: a built media format.
package media;

import java.util.List;

public final class MediaFormat {
    public final String mimeType;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public MediaFormat(MediaFormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        // Stays -1, the builder's default, unless the builder's accessibilityChannel was set.
        this.accessibilityChannel = builder.accessibilityChannel;
        // Keeps the builder's own list rather than a copy, so later changes to that list show in
        // this format too.
        this.initializationData = builder.initializationData;
    }
}
