// OkHttp Response: its status code and headers, and its Cache-Control.
package app.http;

import java.util.List;

public final class HttpResponse {
    public final int code;
    public final List<String> headers;
    private CachePolicy cacheControl;

    public HttpResponse(int code, List<String> headers) {
        this.code = code;
        this.headers = headers;
    }

    /** The value of the first header with this name, or null. */
    public String header(String name) {
        for (String line : headers) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    public CachePolicy cacheControl() {
        if (cacheControl == null) {
            cacheControl = CachePolicy.parse(headers);
        }
        return cacheControl;
    }
}
