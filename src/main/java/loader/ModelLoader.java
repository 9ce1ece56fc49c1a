// Glide ModelLoader (a loader of one model type into data), as the merged loader factories build it.
package loader;

public interface ModelLoader {
}
