// androidx.lifecycle LiveData's posted-value state (its fields are private there): the pending value taken by the post runnable.
package androidx.lifecycle;

public class PendingValueLiveData extends LiveData<Object> {
    /** No value is pending. */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    /** Queues value for the main thread (postValue): the last one posted before the runnable runs wins. */
    public void post(Object value) {
        synchronized (dataLock) {
            pendingData = value;
        }
    }

    /** Sets the value (setValue is protected in LiveData). */
    public void set(Object value) {
        setValue(value);
    }
}
