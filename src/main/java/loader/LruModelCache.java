// Glide ModelCache's inner LruCache: the bounded cache of models (500 entries for GlideUrl).
package loader;

import com.bumptech.glide.util.LruCache;

public class LruModelCache extends LruCache<Object, Object> {
    public LruModelCache(long size) {
        super(size);
    }
}
