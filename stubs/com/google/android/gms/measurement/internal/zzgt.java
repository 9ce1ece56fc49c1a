// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzgt, the measurement logger; the members the tree uses.
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;

public final class zzgt {
    /** The owning scion (zzib). */
    public final Object a;
    /** Process marker of persisted entries: 0 until known, then 'C' (main process) or 'c'. */
    public char c;
    /** Library version stamped on persisted entries; negative until known. */
    public long d = -1L;
    /** Error-level log. */
    public final zzgr f = new zzgr(this, 6);
    /** Verbose-level log. */
    public final zzgr m = new zzgr(this, 2);

    public zzgt(zzib owner) {
        this.a = owner;
    }

    /** The log tag. */
    public String I() {
        return "FA";
    }

    /**
     * Joins a message and up to three arguments as "message: a1, a2, a3". With redact set
     * (entries kept on disk), long numbers are reduced to their range and other values to "-".
     */
    public static String J(boolean redact, String message, Object arg0, Object arg1, Object arg2) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
            sep = ": ";
        }
        for (Object arg : new Object[] {arg0, arg1, arg2}) {
            String s = format(redact, arg);
            if (!TextUtils.isEmpty(s)) {
                sb.append(sep).append(s);
                sep = ", ";
            }
        }
        return sb.toString();
    }

    private static String format(boolean redact, Object value) {
        if (value == null) return "";
        if (value instanceof Integer) value = Long.valueOf((Integer) value);
        if (value instanceof Long) {
            long n = (Long) value;
            if (!redact || Math.abs(n) < 100L) return String.valueOf(n);
            String sign = n < 0 ? "-" : "";
            int digits = String.valueOf(Math.abs(n)).length();
            return sign + Math.round(Math.pow(10.0, digits - 1)) + "..." + sign + Math.round(Math.pow(10.0, digits) - 1.0);
        }
        if (value instanceof Boolean) return String.valueOf(value);
        if (value instanceof Throwable) {
            return redact ? value.getClass().getName() : value.toString();
        }
        return redact ? "-" : String.valueOf(value);
    }

    /** Warning-level log. */
    public final zzgr i = new zzgr(this, 5);

    /** Wraps a value logged as an argument (the real one marks it for redaction); the stand-in passes it on. */
    public static Object G(Object value) {
        return value;
    }

    /** Error-level log of the service side. */
    public final zzgr g = new zzgr(this, 6);
    /** Error-level log of the client side. */
    public final zzgr h = new zzgr(this, 6);
    /** Warning-level log of the service side. */
    public final zzgr j = new zzgr(this, 5);
    /** Warning-level log of the client side. */
    public final zzgr k = new zzgr(this, 5);
    /** Info-level log. */
    public final zzgr l = new zzgr(this, 4);
    /** Debug-level log. */
    public final zzgr n = new zzgr(this, 3);
}
