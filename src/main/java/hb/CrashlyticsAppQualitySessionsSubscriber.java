// firebase-crashlytics CrashlyticsAppQualitySessionsSubscriber (not served; internal of a bundled library), the member the code reads.
package hb;

public final class CrashlyticsAppQualitySessionsSubscriber {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsAppQualitySessionsSubscriber(DataCollectionArbiter dataCollectionArbiter) {
        this.dataCollectionArbiter = dataCollectionArbiter;
    }

    /** Crashlytics DataCollectionArbiter. */
    public interface DataCollectionArbiter {
        boolean isAutomaticDataCollectionEnabled();
    }
}
