// Stand-in for play-services-measurement's internal interpreter scope (zzg): named values, and child scopes that copy them.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzg {
    public final Map<String, zzao> values = new HashMap<>();

    /** A child scope starting with this scope's values. */
    public zzg c() {
        zzg copy = new zzg();
        copy.values.putAll(values);
        return copy;
    }

    /** Sets a named value in this scope. */
    public void f(String name, zzao value) {
        values.put(name, value);
    }
}
