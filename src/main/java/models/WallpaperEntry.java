// A row of the all-day gallery (JSON {id, hr}), cached in the Room table "gallery".
package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "gallery")
public class WallpaperEntry {
    @PrimaryKey
    public int id;
    /** The "hr" value of the entry ("0" when the server sends none). */
    public String hr;

    public WallpaperEntry(int id, String hr) {
        this.id = id;
        this.hr = hr;
    }
}
