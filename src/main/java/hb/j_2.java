// firebase-crashlytics CrashlyticsAppQualitySessionsSubscriber (not served; internal of a bundled library), the member the code reads: a = dataCollectionArbiter.
package hb;

public final class j_2 {
    public final DataCollectionArbiter a;

    public j_2(DataCollectionArbiter dataCollectionArbiter) {
        this.a = dataCollectionArbiter;
    }

    /** Crashlytics DataCollectionArbiter: n() = isAutomaticDataCollectionEnabled(). */
    public interface DataCollectionArbiter {
        boolean n();
    }
}
