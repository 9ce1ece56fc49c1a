// Stand-in for play-services-measurement internal zzr, the logger interface the measurement SDK's components log through.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void d(int level, String message, List<Object> args, boolean isService, boolean isRemote);
}
