// WorkManager Logger as the code calls it (its tag and message were stripped, so log takes nothing).
package work;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void log() {
    }

    /** Error-level entry (its tag and message were stripped as well). */
    public void error() {
    }

    /** Entry carrying the exception that ended the work. */
    public void logError(Throwable throwable) {
    }
}
