// kotlinx.coroutines EventLoopImplBase.DelayedTask (internal in kotlinx): a task due at a System.nanoTime() instant, a.
package og;

public abstract class t0_2 implements Runnable, Comparable<t0_2> {
    public long a;

    public t0_2(long nanoTime) {
        this.a = nanoTime;
    }

    @Override
    public int compareTo(t0_2 other) {
        return Long.compare(a, other.a);
    }
}
