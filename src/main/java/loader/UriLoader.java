// Glide UriLoader: loads local content/file/android.resource Uris through its fetcher factory.
package loader;

public class UriLoader implements ModelLoader {
    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
