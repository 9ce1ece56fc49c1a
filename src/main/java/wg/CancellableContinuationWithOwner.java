// kotlinx.coroutines.sync MutexImpl.CancellableContinuationWithOwner (private in kotlinx): a lock waiter with the owner it locks for.
package wg;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class CancellableContinuationWithOwner {
    public final CancellableContinuation<Unit> cont;
    public final Object owner;

    public CancellableContinuationWithOwner(CancellableContinuation<Unit> cont, Object owner) {
        this.cont = cont;
        this.owner = owner;
    }
}
