// Glide MultiModelLoaderFactory: the registry a ModelLoaderFactory builds its loader against.
package loader;

public class MultiLoaderFactory {
}
