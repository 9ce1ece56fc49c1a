// MainActivity's view model over the gallery database: the ad-history and gallery-cache lookups the grids and tabs make.
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import dao.GalleryDao;
import models.CachedItem;
import models.HistoryEntry;
import wallpaper.app.support.EventDispatcher;

import java.util.HashSet;
import java.util.Set;

public class GalleryViewModel extends AndroidViewModel {
    /** The repository: an EventDispatcher (id 24) whose target is the GalleryDao. */
    public final EventDispatcher repository;
    /** Wallpapers whose ad was shown in this session. */
    public final Set<String> shown = new HashSet<>();

    public GalleryViewModel(Application application) {
        super(application);
        this.repository = new EventDispatcher(application);
    }

    public GalleryDao dao() {
        return (GalleryDao) repository.target;
    }

    /** How many ad-history rows hold this wallpaper name (0 for null). */
    public int countOf(String name) {
        return name == null ? 0 : dao().historyCount(name);
    }

    /** Whether this wallpaper's ad was shown in this session. */
    public boolean contains(String name) {
        return name != null && shown.contains(name);
    }

    /** The number of cached gallery rows. */
    public int count() {
        return dao().galleryCount();
    }

    /** The number of cached double-wallpaper gallery rows. */
    public int doubleWallpaperCount() {
        return dao().cachedCount(CachedItem.LIST_DOUBLE);
    }

    /** The number of cached 3D-clock gallery rows. */
    public int clockGalleryCount() {
        return dao().cachedCount(CachedItem.LIST_CLOCK);
    }

    /** Remembers that the ad of this wallpaper was shown, in this session and in the database. */
    public void addToHistory(String name) {
        if (name == null) {
            return;
        }
        shown.add(name);
        dao().insertHistory(new HistoryEntry(name));
    }
}
