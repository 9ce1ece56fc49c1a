// The storage volumes' root paths (the primary external storage and any removable ones), to tell a picked folder from a volume root.
package image.effects;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StoragePaths {
    private StoragePaths() {}

    /**
     * Returns the primary external storage root first, then each other volume root found through
     * the app's external files dirs, with no duplicates; the list is empty when none is found.
     */
    public static List<String> getRootPaths(Context context) {
        List<String> roots = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            roots.add(primary.getAbsolutePath());
        }
        // getExternalFilesDirs gives one app folder per volume, and an entry can be null while its
        // volume is unavailable, hence the skip below.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                // .../<root>/Android/data/<package>/files
                String path = dir.getAbsolutePath();
                // The root is the part before "/Android/", e.g.
                // "/storage/1234-5678/Android/data/pkg/files" gives "/storage/1234-5678"; no match
                // or a match at index 0 adds nothing.
                int android = path.indexOf(File.separator + "Android" + File.separator);
                if (android > 0) {
                    String root = path.substring(0, android);
                    // The primary volume's files dir can yield the primary root again, so this
                    // check keeps each root once.
                    if (!roots.contains(root)) {
                        roots.add(root);
                    }
                }
            }
        }
        return roots;
    }
}
