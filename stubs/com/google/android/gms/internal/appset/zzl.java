// Stand-in for play-services-appset zzl (the app-set-ID store): its context and the preferences the ID is kept in.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

public class zzl {
    public final Context a;

    public zzl(Context context) {
        this.a = context;
    }

    /** The preferences holding the app set ID. */
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
