// kotlinx.coroutines.sync MutexImpl (its owner field updater is private), the members the code uses: h = the owner updater, a(owner) = unlock(owner).
package wg;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutexImpl {
    public static final AtomicReferenceFieldUpdater<MutexImpl, Object> h =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "owner");

    /** Who holds the lock; null when no owner is recorded. */
    public volatile Object owner;
    /** 1 while unlocked, 0 while locked (a semaphore of one permit). */
    private final AtomicInteger permits;

    public MutexImpl(boolean locked) {
        permits = new AtomicInteger(locked ? 0 : 1);
    }

    /** unlock(owner): the mutex must be locked, and by this owner when one is given. */
    public void a(Object expected) {
        if (permits.get() > 0) throw new IllegalStateException("This mutex is not locked");
        Object current = owner;
        if (expected != null && current != expected) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + expected + " is expected");
        }
        h.set(this, null);
        permits.incrementAndGet();
    }
}
