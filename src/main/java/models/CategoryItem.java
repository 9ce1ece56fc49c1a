// A category of the categories list (or a "more apps" entry); also the row of the category cache table.
package models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "categories")
public class CategoryItem {
    /** The category's numeric id (JSON "catid", -1 when absent); wallpapers name it as their category. */
    public int catId;
    /** The category's key (JSON "id"): names its cover image, or a "more apps" icon. */
    @PrimaryKey
    @NonNull
    public String imageName;
    /** The title shown. */
    public String name;
    /** A badge label; for "more apps" the package name. Empty when none. */
    public String label;

    public CategoryItem(int catId, @NonNull String imageName, String name, String label) {
        this.catId = catId;
        this.imageName = imageName;
        this.name = name;
        this.label = label;
    }
}
