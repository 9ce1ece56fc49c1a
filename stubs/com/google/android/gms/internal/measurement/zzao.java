// Stand-in for play-services-measurement's internal script value (zzao): a value of the measurement rules interpreter.
package com.google.android.gms.internal.measurement;

public class zzao {
    public final Object value;

    public zzao(Object value) {
        this.value = value;
    }
}
