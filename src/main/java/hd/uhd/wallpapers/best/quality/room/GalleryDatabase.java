// The app's Room database (the category cache and the gallery tables); Room generates GalleryDatabase_Impl.
package hd.uhd.wallpapers.best.quality.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.GalleryDao;
import models.CachedItem;
import models.CategoryItem;
import models.HistoryEntry;
import models.WallpaperEntry;

@Database(entities = {CategoryItem.class, HistoryEntry.class, WallpaperEntry.class, CachedItem.class}, version = 1, exportSchema = false)
public abstract class GalleryDatabase extends RoomDatabase {
    private static volatile GalleryDatabase instance;

    public abstract GalleryDao galleryDao();

    /**
     * The one database of the process. Main-thread queries are allowed: the preview screen looks
     * up a category title inside a click.
     */
    public static GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GalleryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), GalleryDatabase.class, "gallery_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
