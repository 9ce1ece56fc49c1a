// Glide ModelLoaderFactory: builds a ModelLoader against the registry.
package loader;

public interface LoaderFactory {
    ModelLoader createRequest(MultiLoaderFactory registry);
}
