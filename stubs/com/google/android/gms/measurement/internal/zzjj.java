// Stand-in for play-services-measurement internal zzjj, a consent type.
package com.google.android.gms.measurement.internal;

public enum zzjj {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
