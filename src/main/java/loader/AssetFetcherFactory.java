// Glide AssetUriLoader.AssetFetcherFactory: makes the fetcher that reads an asset path.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher createAssetFetcher(AssetManager assets, String assetPath);
}
