// Repository task that caches a tab's server list in the gallery database: kind 1 the double-wallpaper gallery and 2 the 3D-clock gallery (WallpaperItem), 27 the categories (CategoryItem), 28 the all-day gallery (WallpaperEntry).
package tasks;

import java.util.ArrayList;
import java.util.List;

import dao.GalleryDao;
import models.CachedItem;
import models.CategoryItem;
import models.WallpaperEntry;
import models.WallpaperItem;
import wallpaper.app.support.EventDispatcher;

public final class ListTask implements Runnable {
    /** The repository (EventDispatcher 24) whose target is the GalleryDao. */
    public final EventDispatcher repository;
    /** A copy taken when the task is made, so the caller may go on changing its list. */
    public final List<Object> items;
    public final int kind;
    /** Passed as false by every caller. */
    public final boolean flag;
    /** Its place among the repository tasks (RepositoryOrder): it runs after a clear submitted before it. */
    private final long ticket = RepositoryOrder.ticket();

    public ListTask(EventDispatcher repository, List<?> items, int kind) {
        this(kind, repository, items, false);
    }

    public ListTask(int kind, EventDispatcher repository, List<?> items, boolean flag) {
        this.kind = kind;
        this.repository = repository;
        this.items = new ArrayList<>(items);
        this.flag = flag;
    }

    @Override
    public void run() {
        RepositoryOrder.run(ticket, this::save);
    }

    private void save() {
        GalleryDao dao = (GalleryDao) repository.target;
        switch (kind) {
            case 1:
                dao.insertCachedItems(rows(CachedItem.LIST_DOUBLE));
                return;
            case 2:
                dao.insertCachedItems(rows(CachedItem.LIST_CLOCK));
                return;
            case 27: {
                List<CategoryItem> categories = new ArrayList<>();
                for (Object item : items) {
                    categories.add((CategoryItem) item);
                }
                dao.insertCategories(categories);
                return;
            }
            case 28: {
                List<WallpaperEntry> entries = new ArrayList<>();
                for (Object item : items) {
                    entries.add((WallpaperEntry) item);
                }
                dao.insertGallery(entries);
                return;
            }
            default:
                throw new IllegalArgumentException("ListTask kind " + kind);
        }
    }

    private List<CachedItem> rows(int list) {
        List<CachedItem> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            WallpaperItem item = (WallpaperItem) items.get(i);
            rows.add(new CachedItem(list, item.id, item.code, i));
        }
        return rows;
    }
}
