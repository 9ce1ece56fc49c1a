// Datatransport (transport-runtime) SchemaManager: the events database's open helper (context, name, schema version).
package u7;

import android.content.Context;

public final class SchemaManager {
    public static final int SCHEMA_VERSION = 7;

    public final Context context;
    public final String name;
    public final int version;

    public SchemaManager(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
