// Glide UriLoader.LocalUriFetcherFactory: makes the fetcher that reads a local content/file Uri.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher createUriFetcher(Uri uri);
}
