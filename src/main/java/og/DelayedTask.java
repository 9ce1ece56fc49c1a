// kotlinx.coroutines EventLoopImplBase.DelayedTask (internal in kotlinx): a task due at a System.nanoTime() instant.
package og;

public abstract class DelayedTask implements Runnable, Comparable<DelayedTask> {
    public long nanoTime;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public int compareTo(DelayedTask other) {
        return Long.compare(nanoTime, other.nanoTime);
    }
}
