// androidx.sqlite FrameworkSQLiteDatabase's reflection lazy for the hidden SQLiteDatabase.getThreadSession, the member IndexedValueProvider reads.
package dbhooks;

import app.tasks.IndexedValueProvider;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SessionMethods {
    /** SQLiteDatabase.getThreadSession, looked up once (IndexedValueProvider index 25); null when hidden. */
    @SuppressWarnings("unchecked")
    public static final Lazy<Method> threadSessionLazy =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedValueProvider(25));

    private SessionMethods() {
    }
}
