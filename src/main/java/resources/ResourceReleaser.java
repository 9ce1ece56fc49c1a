// media3 Extractor: the members the release path (app.tasks2.DispatchTask 12) calls.
package resources;

public interface ResourceReleaser {
    /** Releases the extractor's resources. */
    void release();
}
