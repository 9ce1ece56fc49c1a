// media3 Format.Builder: the fields a closed-caption format is built from.
package media;

import java.util.List;

public final class MediaFormatBuilder {
    public String mimeType;
    public String language;
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
}
