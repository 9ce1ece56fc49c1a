// Stand-in for Firebase Crashlytics' UserMetadata.SerializeableKeysMap: custom keys marked when changed, written once per queued write.
package crashkeys;

import crashdata.KeyStore;
import crashsession.SessionWriter;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class ResponseListener {
    /** The queued write (a Callable), cleared when it runs. */
    public final AtomicReference<Object> pendingWrite = new AtomicReference<>();
    /** The keys, marked while they have unwritten changes. */
    public final AtomicMarkableReference<KeyStore> keysRef = new AtomicMarkableReference<>(new KeyStore(), false);
    public final SessionWriter writerSession;
    /** Internal keys (Crashlytics' own) rather than the app's. */
    public final boolean isInternal;

    public ResponseListener(SessionWriter writerSession, boolean isInternal) {
        this.writerSession = writerSession;
        this.isInternal = isInternal;
    }
}
