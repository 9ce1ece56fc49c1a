// Schedules the "time of day" change of the live wallpaper: the next occurrence of an hour and minute, stored as TOBECAHNGEWALLTIMEOFTHEDAY.
package schedule;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

import time.DateTimeFormats;

public final class SceneLoader {
    private SceneLoader() {}

    /** Puts the next hour:minute still ahead (today, else tomorrow) into the editor; the caller applies it. */
    public static void scheduleAt(SharedPreferences.Editor editor, int hour, int minute) {
        DateTime now = new DateTime();
        DateTime next = now.withTime(hour, minute, 0, 0);
        if (!next.isAfter(now)) {
            next = next.plusDays(1);
        }
        editor.putString("TOBECAHNGEWALLTIMEOFTHEDAY", DateTimeFormats.ISO.print(next));
    }
}
