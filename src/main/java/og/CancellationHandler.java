package og;

public final class CancellationHandler implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object receiver;

    /**
     * kind picks the behaviour in invoke. 0 and 1 need a receiver of the matching type, and any
     * other value needs a Semaphore.
     */
    public CancellationHandler(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        kotlin.Unit result;
        // Every branch returns kotlin.Unit.INSTANCE. Only kind 0 reads an argument, the first, as a Throwable.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.receiver;
                Throwable cause = (Throwable) first;
                handler.invoke(cause);
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                wg.MutexImpl lock = (wg.MutexImpl) this.receiver;
                // The owner is cleared before unlock(null) is called.
                wg.MutexImpl.OWNER.set(lock, null);
                lock.unlock(null);
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                kotlinx.coroutines.sync.Semaphore target = (kotlinx.coroutines.sync.Semaphore) this.receiver;
                target.release();
                result = kotlin.Unit.INSTANCE;
        }

        return result;
    }

    /**
     * owner is not stored. This always builds the kind-1 form.
     */
    public CancellationHandler(wg.MutexImpl lock, wg.CancellableContinuationWithOwner owner) {
        this.kind = 1;
        this.receiver = lock;
    }
}
