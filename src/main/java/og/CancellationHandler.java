package og;

public final class CancellationHandler implements kotlin.jvm.functions.Function3 {
    public final int a;
    public final Object b;

    /**
     * kind picks the behaviour in invoke. 0 and 1 need a receiver of the matching type, and any
     * other value needs a Semaphore.
     */
    public CancellationHandler(Object receiver, int kind) {
        this.a = kind;
        this.b = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        kotlin.Unit result;
        // Every branch returns kotlin.Unit.INSTANCE. Only kind 0 reads an argument, the first, as a Throwable.
        switch (this.a) {
            case 0:
                kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.b;
                Throwable cause = (Throwable) first;
                handler.invoke(cause);
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                wg.MutexImpl lock = (wg.MutexImpl) this.b;
                // The field is cleared before a(null) is called.
                wg.MutexImpl.h.set(lock, null);
                lock.a(null);
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                kotlinx.coroutines.sync.Semaphore target = (kotlinx.coroutines.sync.Semaphore) this.b;
                target.release();
                result = kotlin.Unit.INSTANCE;
        }

        return result;
    }

    /**
     * owner is not stored. This always builds the kind-1 form.
     */
    public CancellationHandler(wg.MutexImpl lock, wg.CancellableContinuationWithOwner owner) {
        this.a = 1;
        this.b = lock;
    }
}
