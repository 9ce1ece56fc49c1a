// kotlinx.coroutines.sync MutexImpl (its owner field updater is private), the members the code uses.
package wg;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutexImpl {
    public static final AtomicReferenceFieldUpdater<MutexImpl, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "owner");

    /** Who holds the lock; null when no owner is recorded. */
    public volatile Object owner;
    /** 1 while unlocked, 0 while locked (a semaphore of one permit). */
    private final AtomicInteger permits;

    public MutexImpl(boolean locked) {
        permits = new AtomicInteger(locked ? 0 : 1);
    }

    /** The mutex must be locked, and by this owner when one is given. */
    public void unlock(Object expected) {
        if (permits.get() > 0) throw new IllegalStateException("This mutex is not locked");
        Object current = owner;
        if (expected != null && current != expected) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + expected + " is expected");
        }
        OWNER.set(this, null);
        permits.incrementAndGet();
    }
}
