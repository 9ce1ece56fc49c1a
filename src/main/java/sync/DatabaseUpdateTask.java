// The server's database version differs from the local one: the cached server lists are dropped so they load
// anew. Kind 1 drops the category cache; kind 0 drops the gallery cache and records the server's version as the local one.
package sync;

import android.content.Context;
import android.content.SharedPreferences;

import dao.GalleryDao;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase;

public final class DatabaseUpdateTask implements Runnable {
    public final Context context;
    public final int kind;

    public DatabaseUpdateTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        GalleryDao dao = GalleryDatabase.getInstance(context).galleryDao();
        if (kind == 1) {
            dao.clearCategories();
            return;
        }
        dao.clearGallery();
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        prefs.edit().putInt("DATABASEVERSION", prefs.getInt("CURRENTDATABASEVERSION", 1)).apply();
    }
}
