// Storage of downloaded 3D-clock themes: the folder that holds one sub-folder per theme, and a record of the selected theme's name.
package storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ListenerHolder {
    public static final String THEMES_DIR = "clock3d_themes";
    public static final String CURRENT_THEME_FILE = "current_theme.txt";

    private ListenerHolder() {}

    /** filesDir/clock3d_themes, created if missing. */
    public static File getDirectory(Context context) {
        File dir = new File(context.getFilesDir(), THEMES_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Records name as the selected theme in dir. A failed write leaves the old record. */
    public static void writeName(File dir, String name) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, CURRENT_THEME_FILE))) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // The record is advisory; the prefs still hold the theme name.
        }
    }
}
