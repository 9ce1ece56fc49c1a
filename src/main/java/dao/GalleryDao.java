// Room DAO of the app's gallery database; the queries its callers run (Room generates dao.GalleryDao_Impl).
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import models.CachedItem;
import models.CategoryItem;
import models.HistoryEntry;
import models.WallpaperEntry;

import java.util.List;

@Dao
public interface GalleryDao {
    /** The cached title of the category with this id, or null when it is not cached. */
    @Query("SELECT name FROM categories WHERE catId = :catId LIMIT 1")
    String getCategoryTitle(int catId);

    /** How many ad-history rows hold this wallpaper name (a grid opens it without an ad when any do). */
    @Query("SELECT COUNT(*) FROM history WHERE name = :name")
    int historyCount(String name);

    /** The ad-history row's name when this wallpaper is in it, else null. */
    @Query("SELECT name FROM history WHERE name = :name LIMIT 1")
    String findHistoryName(String name);

    /** The number of cached all-day gallery rows. */
    @Query("SELECT COUNT(*) FROM gallery")
    int galleryCount();

    /** The cached all-day gallery rows, in id order. */
    @Query("SELECT * FROM gallery ORDER BY id")
    List<WallpaperEntry> getGallery();

    /** Drops the category cache (the server's database changed). */
    @Query("DELETE FROM categories")
    void clearCategories();

    /** Drops the all-day gallery cache (the server's database changed). */
    @Query("DELETE FROM gallery")
    void clearGallery();

    /** Remembers that the ad of this wallpaper was shown. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(HistoryEntry entry);

    /** Caches the categories list. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategories(List<CategoryItem> categories);

    /** Caches the all-day gallery rows. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGallery(List<WallpaperEntry> entries);

    /** Caches rows of a tab's list (CachedItem.LIST_*). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCachedItems(List<CachedItem> items);

    /** The number of cached rows of a tab's list. */
    @Query("SELECT COUNT(*) FROM cached_items WHERE list = :list")
    int cachedCount(int list);

    /** The cached rows of a tab's list, in the server's order. */
    @Query("SELECT * FROM cached_items WHERE list = :list ORDER BY position")
    List<CachedItem> getCachedItems(int list);

    /** Drops the cached rows of a tab's list. */
    @Query("DELETE FROM cached_items WHERE list = :list")
    void clearCachedItems(int list);
}
