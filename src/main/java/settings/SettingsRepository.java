// Library settings repository made by a DI factory over a PreferenceStore.
package settings;

import store.PreferenceStore;

public class SettingsRepository {
    public final PreferenceStore store;

    public SettingsRepository(PreferenceStore store) {
        this.store = store;
    }
}
