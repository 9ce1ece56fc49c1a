// A wallpaper of a list or search result: its image file name, its category and its type (3 = premium).
package models;

public class ImageItem {
    /** The image's file name (JSON "i"): names it under images/small, UHD, Full_HD and in the favourites. */
    public String imageName;
    /** The category id (JSON "c"). */
    public int categoryId;
    /** The wallpaper type (JSON "a"); 3 marks a premium wallpaper. */
    public int type;

    public ImageItem(String imageName, int categoryId, int type) {
        this.imageName = imageName;
        this.categoryId = categoryId;
        this.type = type;
    }
}
