// androidx.lifecycle LiveData's posted-value state (its fields are private there): the pending value taken by the post runnable.
package androidx.lifecycle;

public class PendingValueLiveData extends LiveData<Object> {
    /** NOT_SET: no value is pending. */
    public static final Object k = new Object();
    /** mDataLock. */
    public final Object a = new Object();
    /** mPendingData. */
    public volatile Object f = k;

    /** Queues value for the main thread (postValue): the last one posted before the runnable runs wins. */
    public void post(Object value) {
        synchronized (a) {
            f = value;
        }
    }

    /** setValue. */
    public void d(Object value) {
        setValue(value);
    }
}
