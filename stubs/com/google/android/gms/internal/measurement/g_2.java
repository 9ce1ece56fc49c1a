// Stand-in for play-services-measurement's internal interpreter step (g_2): binds a value into a new scope.
package com.google.android.gms.internal.measurement;

public interface g_2 {
    zzg a(zzao value);
}
