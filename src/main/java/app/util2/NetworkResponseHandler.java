// play-services-measurement network callback: receives the result of an upload (TaskRunnable mode 2).
package app.util2;

import java.util.Map;

public interface NetworkResponseHandler {
    void handleResponse(String tag, int code, Throwable error, byte[] response, Map headers);
}
