// Runs the repository tasks (DatabaseTask, ListTask) in the order they were made. Their callers make each one as they
// submit it to a new single-thread executor of its own, so a cache clear and the insert submitted after it could swap.
package tasks;

final class RepositoryOrder {
    /** How long a task waits for the tasks made before it, so that one never run cannot hold the others. */
    private static final long WAIT_MS = 5000;
    private static long issued;
    private static long done;

    private RepositoryOrder() {
    }

    /** The next place in line; taken when a task is made. */
    static synchronized long ticket() {
        return issued++;
    }

    /** Runs work once the tasks with earlier tickets have run (or after WAIT_MS). */
    static void run(long ticket, Runnable work) {
        synchronized (RepositoryOrder.class) {
            long end = System.currentTimeMillis() + WAIT_MS;
            while (done < ticket && System.currentTimeMillis() < end) {
                try {
                    RepositoryOrder.class.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        try {
            work.run();
        } finally {
            synchronized (RepositoryOrder.class) {
                done = Math.max(done, ticket + 1);
                RepositoryOrder.class.notifyAll();
            }
        }
    }
}
