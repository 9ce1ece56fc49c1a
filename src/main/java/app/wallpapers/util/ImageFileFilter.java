// Accepts the image files of a wallpaper folder (jpg, jpeg, png, webp).
package app.wallpapers.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public final class ImageFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
    }
}
