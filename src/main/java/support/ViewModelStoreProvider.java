// androidx.emoji2 MetadataRepo: the emoji font and its metadata, built once the font is loaded.
package support;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class ViewModelStoreProvider {
    public final Typeface typeface;
    /** The font's emoji metadata (a flatbuffer MetadataList). */
    public final ByteBuffer metadata;

    public ViewModelStoreProvider(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
