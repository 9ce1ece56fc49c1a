// Stand-in for play-services-measurement internal zzgl, the callback of a measurement network upload.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public interface zzgl {
    void s(String name, int code, Throwable error, byte[] response, Map<?, ?> headers);
}
