// Broadcasts with BroadcastOptions (API 34+), as the measurement deferred-deep-link role sends them.
package compat;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BroadcastHelper {
    private BroadcastHelper() {}

    /** The receiver may learn the sender's identity. */
    public static BroadcastOptions configure(BroadcastOptions options) {
        options.setShareIdentityEnabled(true);
        return options;
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
