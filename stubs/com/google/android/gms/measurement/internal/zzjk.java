// Stand-in for play-services-measurement internal zzjk, the consent settings; the member the tree uses (a status from its one-character code).
package com.google.android.gms.measurement.internal;

public final class zzjk {
    private zzjk() {
    }

    /** '+' granted, '0' denied, '1' by policy; any other code is uninitialized. */
    public static zzjh e(char code) {
        switch (code) {
            case '+':
                return zzjh.GRANTED;
            case '0':
                return zzjh.DENIED;
            case '1':
                return zzjh.POLICY;
            default:
                return zzjh.UNINITIALIZED;
        }
    }
}
