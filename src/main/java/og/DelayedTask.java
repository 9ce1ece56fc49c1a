// kotlinx.coroutines EventLoopImplBase.DelayedTask (internal in kotlinx): a task due at a System.nanoTime() instant, a.
package og;

public abstract class DelayedTask implements Runnable, Comparable<DelayedTask> {
    public long a;

    public DelayedTask(long nanoTime) {
        this.a = nanoTime;
    }

    @Override
    public int compareTo(DelayedTask other) {
        return Long.compare(a, other.a);
    }
}
