// A consent step whose completion is posted to the UI thread (unidentified SDK helper); the callback is told when it is done.
package consent;

public class ConsentHelper {
    /** Told once consent has been gathered. */
    public interface Callback {
        void onComplete();
    }

    public final Callback callback;

    public ConsentHelper(Callback callback) {
        this.callback = callback;
    }
}
