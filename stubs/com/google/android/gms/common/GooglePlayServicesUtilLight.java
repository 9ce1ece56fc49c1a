// Stand-in for play-services-basement GooglePlayServicesUtilLight: whether the availability-error notification has been cancelled.
package com.google.android.gms.common;

import java.util.concurrent.atomic.AtomicBoolean;

public class GooglePlayServicesUtilLight {
    /** sCanceledAvailabilityNotification. */
    public static final AtomicBoolean a = new AtomicBoolean();
}
