// The file a preferences DataStore keeps its data in (produceFile lambda): datastore/<name>.preferences_pb under the app's files.
package storage;

import android.content.Context;

import java.io.File;

public final class StoreFileProducer {
    public final Context context;
    public final int kind;

    public StoreFileProducer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public File produceFile() {
        return new File(context.getFilesDir(), "datastore/firebase_session_settings.preferences_pb");
    }
}
