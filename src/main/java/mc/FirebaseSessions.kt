// firebase-sessions FirebaseSessions (not served; internal of a bundled library), the members the code reads: a = firebaseApp, b = sessionSettings.
package mc

class FirebaseSessions(@JvmField val a: wa.FirebaseApp, @JvmField val b: SessionsSettings) {

    /** SessionsSettings: a = localOverrideSettings, b = remoteSettings; b() = updateSettings(), both in turn. */
    class SessionsSettings(@JvmField val a: SettingsProvider, @JvmField val b: SettingsProvider) {
        suspend fun b() {
            a.b()
            this.b.b()
        }
    }

    /** SettingsProvider: a() = sessionEnabled (null when this source does not say), b() = updateSettings(). */
    interface SettingsProvider {
        fun a(): Boolean?
        suspend fun b()
    }
}
