// play-services-measurement: holder of the measurement service side (zzpf) that app.tasks2.DispatchTask(holder, flag) posts work for.
package app.util2;

import com.google.android.gms.measurement.internal.zzpf;

public final class ServiceHolder {
    public final zzpf service;

    public ServiceHolder(zzpf service) {
        this.service = service;
    }
}
