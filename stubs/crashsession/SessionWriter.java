// Stand-in for Firebase Crashlytics' UserMetadata: the session whose keys are written and where.
package crashsession;

import crashdata.KeyFileWriter;

public class SessionWriter {
    public final KeyFileWriter writer;
    public final String sessionId;

    public SessionWriter(KeyFileWriter writer, String sessionId) {
        this.writer = writer;
        this.sessionId = sessionId;
    }
}
