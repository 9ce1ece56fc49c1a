// WorkManager Processor (its maps and lock are private in the library), the members the code uses.
package processing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class WorkProcessor {
    public static int logId;

    public final Object lock = new Object();
    public final Set<String> cancelledIds = new HashSet<>();
    /** Foreground work by work spec id. */
    public final Map<String, ActiveWork> enqueued = new HashMap<>();
    /** Other running work by work spec id. */
    public final Map<String, ActiveWork> pending = new HashMap<>();

    /** Interrupts the work, if any; returns whether there was one. */
    public static boolean stopWork(String workSpecId, ActiveWork work) {
        if (work == null) {
            return false;
        }
        work.interrupt();
        return true;
    }

    /** Called after foreground work was removed (stops the foreground service once none is left). */
    public abstract void startNext();
}
