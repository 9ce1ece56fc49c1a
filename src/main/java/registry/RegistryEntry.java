// Glide EncoderRegistry.Entry: the encoder for one data class (and its subclasses).
package registry;

import com.bumptech.glide.load.Encoder;

public final class RegistryEntry {
    public final Class<?> dataClass;
    public final Encoder<?> encoder;

    public RegistryEntry(Class<?> dataClass, Encoder<?> encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
