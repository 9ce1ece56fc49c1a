// A row of the cached server lists of the main screen's tabs (Room table "cached_items"): the double-wallpaper gallery (list 1) and the 3D-clock gallery (list 2).
package models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "cached_items", primaryKeys = {"list", "id"})
public class CachedItem {
    public static final int LIST_DOUBLE = 1;
    public static final int LIST_CLOCK = 2;

    /** Which tab's list the row belongs to. */
    public int list;
    @NonNull
    public String id = "";
    /** The item's code ("av" of a double wallpaper, "0" when none). */
    public String code;
    /** The row's position in the server's answer, which the list keeps. */
    public int position;

    public CachedItem() {
    }

    public CachedItem(int list, @NonNull String id, String code, int position) {
        this.list = list;
        this.id = id;
        this.code = code;
        this.position = position;
    }
}
