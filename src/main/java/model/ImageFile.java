// An image of an all-day set: its file is named by its hour ("0.jpg" ... "23.jpg"), and the set sorts by hour.
package model;

import java.io.File;

public final class ImageFile implements Comparable<ImageFile> {
    public final String path;
    /** The hour in the file name; Integer.MAX_VALUE when the name is not a number (sorted last). */
    public final int hour;

    public ImageFile(String path) {
        this.path = path;
        String name = new File(path).getName();
        int dot = name.indexOf('.');
        int parsed;
        try {
            parsed = Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
        } catch (NumberFormatException e) {
            parsed = Integer.MAX_VALUE;
        }
        this.hour = parsed;
    }

    @Override
    public int compareTo(ImageFile other) {
        int byHour = Integer.compare(hour, other.hour);
        return byHour != 0 ? byHour : path.compareTo(other.path);
    }
}
