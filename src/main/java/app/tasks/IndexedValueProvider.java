/*
 * Acts as a zero-argument function whose result is chosen by an integer fixed at construction.
 * Indices 0 to 22 each forward to one static call on another class, 23 and 24 return constants,
 * and 25 and every other value use reflection to look up SQLiteDatabase-related methods. Nothing
 * changes after construction, so every invoke with the same index takes the same branch, and the
 * reflection branches repeat their lookup on each call.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.inmobi.media.gi;
import com.inmobi.media.j9;
import com.inmobi.media.l4;
import com.inmobi.media.p6;
import com.inmobi.media.q6;
import com.inmobi.media.x9;
import com.inmobi.media.xi;
import com.inmobi.media.y3;
import com.inmobi.media.yh;
import com.inmobi.media.z5;

import kotlin.jvm.functions.Function0;
import valuesource.ValueSource;

import java.lang.reflect.Method;

/**
 * Produces one of several values, selected by {@code index}, when invoked.
 */
public final class IndexedValueProvider implements Function0 {
    /**
     * Selector read by invoke: 0 to 25 pick a specific case, and any other value, negative ones
     * included, takes the default reflection branch.
     */
    public final int index;

    public IndexedValueProvider(int i) {
        index = i;
    }

    /**
     * The source argument is not read; this constructor only fixes the index at 23, so invoke
     * returns kotlin.Unit.INSTANCE.
     */
    public IndexedValueProvider(ValueSource source) {
        index = 23;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // Starts as null, so both reflection branches return null when a lookup throws or a step
        // finds nothing.
        Method method = null;
        switch (index) {
            case 0:
                return com.inmobi.media.e.a();
            case 1:
                return gi.A();
            case 2:
                return gi.y();
            case 3:
                return gi.f();
            case 4:
                return j9.a();
            case 5:
                return l4.a();
            case 6:
                return p6.a();
            case 7:
                return q6.a();
            case 8:
                return q6.c();
            case 9:
                return q6.e();
            case 10:
                return q6.b();
            case 11:
                return q6.d();
            case 12:
                return q6.f();
            case 13:
                return x9.b();
            case 14:
                return xi.a();
            case 15:
                return y3.b();
            case 16:
                return yh.a();
            case 17:
                return z5.C();
            case 18:
                return z5.c();
            case 19:
                return z5.a();
            case 20:
                return z5.D();
            case 21:
                return z5.d();
            case 22:
                return z5.b();
            case 23:
                return kotlin.Unit.INSTANCE;
            case 24:
                return Boolean.TRUE;
            case 25:
                try {
                    // Looks up the no-argument getThreadSession method on SQLiteDatabase and makes
                    // it accessible; either step may throw on platforms that lack or block it, and
                    // the catch then leaves the result null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                    // Hidden API not available; the result stays null.
                }
                return method;
            default:
                try {
                    // Reads the Method held by SessionMethods.threadSessionLazy and, on its return
                    // type, looks up beginTransaction taking (int, SQLiteTransactionListener, int,
                    // CancellationSignal); a null Method or return type skips the lookup and null
                    // is returned.
                    Method threadSession = (Method) ((kotlin.Lazy) dbhooks.SessionMethods.threadSessionLazy).getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {
                    // Hidden API not available; the result stays null.
                }
                return method;
        }
    }
}
