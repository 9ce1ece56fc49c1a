// firebase-crashlytics CrashlyticsAppQualitySessionsSubscriber (not served; internal of a bundled library), the member the code reads: a = dataCollectionArbiter.
package hb;

public final class CrashlyticsAppQualitySessionsSubscriber {
    public final DataCollectionArbiter a;

    public CrashlyticsAppQualitySessionsSubscriber(DataCollectionArbiter dataCollectionArbiter) {
        this.a = dataCollectionArbiter;
    }

    /** Crashlytics DataCollectionArbiter: n() = isAutomaticDataCollectionEnabled(). */
    public interface DataCollectionArbiter {
        boolean n();
    }
}
