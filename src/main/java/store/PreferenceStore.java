// A preferences store given to SettingsRepository (library DI; no member is called).
package store;

public interface PreferenceStore {
}
