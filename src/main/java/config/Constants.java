// Firebase Crashlytics CrashlyticsReportPersistence's EVENT_NAME_LENGTH: "event" plus a 10-digit counter.
package config;

public final class Constants {
    public static final int prefixLength = "event".length() + 10;

    private Constants() {
    }
}
