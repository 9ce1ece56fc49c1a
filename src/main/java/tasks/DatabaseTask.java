// Repository task that empties one cached list of the gallery database before a tab caches a changed server list: kind 2 the double-wallpaper gallery, 3 the all-day gallery, 4 the 3D-clock gallery.
package tasks;

import dao.GalleryDao;
import models.CachedItem;
import wallpaper.app.support.EventDispatcher;

public final class DatabaseTask implements Runnable {
    /** The repository (EventDispatcher 24) whose target is the GalleryDao. */
    public final EventDispatcher repository;
    public final int kind;
    /** Its place among the repository tasks (RepositoryOrder): a clear runs before the insert submitted after it. */
    private final long ticket = RepositoryOrder.ticket();

    public DatabaseTask(EventDispatcher repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        RepositoryOrder.run(ticket, this::clear);
    }

    private void clear() {
        GalleryDao dao = (GalleryDao) repository.target;
        switch (kind) {
            case 2:
                dao.clearCachedItems(CachedItem.LIST_DOUBLE);
                return;
            case 3:
                dao.clearGallery();
                return;
            case 4:
                dao.clearCachedItems(CachedItem.LIST_CLOCK);
                return;
            default:
                throw new IllegalArgumentException("DatabaseTask kind " + kind);
        }
    }
}
