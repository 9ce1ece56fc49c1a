// Unity Ads' logger factory: a named logger under a tag.
package logging;

import java.util.logging.Logger;

public final class Loggers {
    private Loggers() {}

    public static Logger create(String tag, String name) {
        return Logger.getLogger(tag + "." + name);
    }
}
