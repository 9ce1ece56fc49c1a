// Glide AssetUriLoader: loads file:///android_asset/ Uris through its fetcher factory.
package loader;

import android.content.res.AssetManager;

/**
 * Keeps the asset manager and the factory that turns an asset path into a DataFetcher, plus an int
 * kind passed in by its creator.
 */
public final class AssetLoader implements ModelLoader {
    public final int kind;
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(int kind, AssetManager assetManager, AssetFetcherFactory factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
