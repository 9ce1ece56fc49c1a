// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzhe, a sampled entry kept in the persisted config (the health monitor); the members the tree uses.
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import app.util2.PersistedConfig;

public final class zzhe {
    /** Key of the sampling window's start time. */
    public final String a;
    /** Key of the number of entries seen in the window. */
    public final String b;
    /** Key of the kept entry. */
    public final String c;
    public final PersistedConfig e;

    public zzhe(PersistedConfig prefs, String prefix) {
        this.e = prefs;
        this.a = prefix + ":start";
        this.b = prefix + ":count";
        this.c = prefix + ":value";
    }

    /** Starts a new window now, dropping the kept entry and its count. */
    public void a() {
        e.ensureReady();
        SharedPreferences.Editor edit = e.getPreferences().edit();
        edit.remove(b);
        edit.remove(c);
        edit.putLong(a, System.currentTimeMillis());
        edit.apply();
    }
}
