// Time state shared by a renderer's clock-text layers: formats the current time with each layer's pattern.
package scene;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MotionState {
    private final Map<String, SimpleDateFormat> formats = new HashMap<>();

    /** The current time in pattern; a string that is no valid pattern is shown as it is. */
    public String format(String pattern) {
        if (pattern == null) {
            return "";
        }
        if (!formats.containsKey(pattern)) {
            SimpleDateFormat format;
            try {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                format = null;
            }
            formats.put(pattern, format);
        }
        SimpleDateFormat format = formats.get(pattern);
        return format != null ? format.format(new Date()) : pattern;
    }
}
