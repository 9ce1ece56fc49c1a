// Unzips a downloaded archive (the all-day wallpaper pack) into a folder.
package archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Extracts the files of zip straight into dir under their own names (folders inside the archive
     * are flattened, so nothing can land outside dir); hidden entries such as "__MACOSX/._x" are
     * skipped. Returns false when the archive cannot be read or a file cannot be written.
     */
    public static boolean extract(File zip, File dir) {
        byte[] buffer = new byte[16384];
        try (InputStream in = new FileInputStream(zip); ZipInputStream zipIn = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zipIn.getNextEntry()) != null; ) {
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty() || name.startsWith(".") || entry.getName().startsWith("__MACOSX")) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                    for (int n; (n = zipIn.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
