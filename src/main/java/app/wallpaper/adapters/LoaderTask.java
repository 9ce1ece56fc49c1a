// Unidentified runnable owner (app.tasks2.DispatchTask 20): holds a loader whose load() the task starts.
package app.wallpaper.adapters;

public class LoaderTask {
    public final Loader loader;

    public LoaderTask(Loader loader) {
        this.loader = loader;
    }

    /** Something that loads when told. */
    public interface Loader {
        void load();
    }
}
