// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzhb, a boolean kept in the persisted config; the members the tree uses.
package com.google.android.gms.measurement.internal;

import app.util2.PersistedConfig;

public final class zzhb {
    public final PersistedConfig config;
    public final String key;
    public final boolean defaultValue;

    public zzhb(PersistedConfig config, String key, boolean defaultValue) {
        this.config = config;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean a() {
        return config.getPreferences().getBoolean(key, defaultValue);
    }

    public void b(boolean value) {
        config.getPreferences().edit().putBoolean(key, value).apply();
    }
}
