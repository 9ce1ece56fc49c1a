// play-services-measurement persisted config (its SharedPreferences store, held by the scion zzib as e); the members the tree uses.
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.measurement.internal.zzhb;
import com.google.android.gms.measurement.internal.zzhd;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzib;

public final class PersistedConfig {
    /** The owning scion. */
    public final zzib owner;
    /** Set once the store may be used; until then nothing is persisted. */
    public boolean initialized;
    /** The sampled error/warning entry (the health monitor). */
    public final zzhe errorLog;
    /** Whether the deferred deep link was already fetched. */
    public final zzhb t;
    private SharedPreferences preferences;

    public PersistedConfig(zzib owner) {
        this.owner = owner;
        this.errorLog = new zzhe(this, "health_monitor");
        this.t = new zzhb(this, "deferred_analytics_collection", false);
    }

    /** Fails when the store is used before it is initialized. */
    public void ensureReady() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = owner.a.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /** The trigger URI sources kept, as uri source -> timestamp (the "uriSources"/"uriTimestamps" arrays of uriSourcesPref). */
    public final zzhd uriSourcesPref = new zzhd("uri_sources");

    public SparseArray<Long> getUriSources() {
        Bundle bundle = uriSourcesPref.get();
        int[] sources = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> result = new SparseArray<>();
        if (sources != null && timestamps != null && sources.length == timestamps.length) {
            for (int i = 0; i < sources.length; i++) {
                result.put(sources[i], timestamps[i]);
            }
        }
        return result;
    }

    /** How long a session lasts without activity (30 minutes). */
    public static final long SESSION_TIMEOUT_MS = 1800000L;
    /** A new session is to start at the next activity. */
    public final java.util.concurrent.atomic.AtomicBoolean sessionPending = new java.util.concurrent.atomic.AtomicBoolean(false);
    /** When the app was last active, in ms. */
    public final java.util.concurrent.atomic.AtomicLong lastActivityTime = new java.util.concurrent.atomic.AtomicLong(0L);
    /** The current session id (its start time in seconds). */
    public final java.util.concurrent.atomic.AtomicLong sessionId = new java.util.concurrent.atomic.AtomicLong(0L);
    /** The install referrer recorded for the first session, or null. */
    public final java.util.concurrent.atomic.AtomicReference<String> referrer = new java.util.concurrent.atomic.AtomicReference<>();

    /** Whether more than the session timeout has passed since the last activity. */
    public boolean isSessionExpired(long timeMillis) {
        return timeMillis - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }
}
