// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzib, the measurement "scion" that owns its components; the members the tree uses.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import app.util2.PersistedConfig;

public final class zzib {
    public final Context a;
    /** Config, also the main-process check. */
    public final zzal d;
    /** Persisted config (the measurement SharedPreferences). */
    public final PersistedConfig e;
    /** Logger. */
    public final zzgt f;
    /** Utils (random numbers). */
    public final zzpo i;
    /** The front end that logs events. */
    public final zzli m;

    public zzib(Context context) {
        this.a = context;
        this.d = new zzal(this);
        this.e = new PersistedConfig(this);
        this.f = new zzgt(this);
        this.i = new zzpo(this);
        this.m = new zzli(this);
    }

    /** Checks that a component was created. */
    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Checks that a logging component was created. */
    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The app's measurement identity (its app id). */
    public zzgh q() {
        return new zzgh(this);
    }

    /** The clock. */
    public final Object k = new Object();

    /** Whether measurement is enabled; the stand-in measures nothing. */
    public boolean f() {
        return false;
    }

    /** Checks that a front-end component was created. */
    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
