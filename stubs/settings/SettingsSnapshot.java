// Stand-in for Firebase Crashlytics' settings.Settings: the fetched Crashlytics settings a continuation receives.
package settings;

public class SettingsSnapshot {
    /** When these settings expire (ms since the epoch). */
    public long expiresAtMillis;
}
