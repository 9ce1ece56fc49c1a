// Stand-in for play-services-measurement internal zzhd, a Bundle kept in the persisted config (as its keys' long arrays and int arrays).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzhd {
    public final String key;
    private Bundle value;

    public zzhd(String key) {
        this.key = key;
    }

    public synchronized Bundle get() {
        return value == null ? new Bundle() : new Bundle(value);
    }

    public synchronized void set(Bundle bundle) {
        value = bundle == null ? null : new Bundle(bundle);
    }
}
