// firebase-sessions FirebaseSessions (not served; internal of a bundled library), the members the code reads.
package mc

class FirebaseSessions(@JvmField val firebaseApp: wa.FirebaseApp, @JvmField val sessionSettings: SessionsSettings) {

    /** SessionsSettings: updateSettings() updates both sources in turn. */
    class SessionsSettings(@JvmField val localOverrideSettings: SettingsProvider, @JvmField val remoteSettings: SettingsProvider) {
        suspend fun updateSettings() {
            localOverrideSettings.updateSettings()
            remoteSettings.updateSettings()
        }
    }

    /** SettingsProvider: sessionEnabled is null when this source does not say. */
    interface SettingsProvider {
        fun sessionEnabled(): Boolean?
        suspend fun updateSettings()
    }
}
