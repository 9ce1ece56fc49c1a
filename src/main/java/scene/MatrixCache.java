// Reload bookkeeping of a scene renderer: reset() starts a new generation before a SceneLoadTask is queued,
// so an older task still running sees it is stale and leaves the refresh to the newer one.
package scene;

public final class MatrixCache {
    public volatile int generation;

    public void reset() {
        generation++;
    }
}
