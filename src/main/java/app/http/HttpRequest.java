// OkHttp Request: its headers, and its Cache-Control once parsed.
package app.http;

import java.util.List;

public final class HttpRequest {
    public final List<String> headers;
    /** Parsed lazily from headers. */
    public CachePolicy cacheControl;

    public HttpRequest(List<String> headers) {
        this.headers = headers;
    }
}
