// A wallpaper the user was shown an ad for (Room table "history"): opening it again from a grid shows no ad.
package models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "history")
public class HistoryEntry {
    /** The wallpaper's image name (ImageItem.imageName). */
    @PrimaryKey
    @NonNull
    public String name = "";

    public HistoryEntry() {
    }

    @Ignore
    public HistoryEntry(@NonNull String name) {
        this.name = name;
    }
}
