// Firebase Analytics (measurement) network callback of the deferred deep link request.
package measurement;

public interface DeepLinkListener {
    void onDeferredDeepLinkResponse(int httpStatus, Throwable exception, byte[] responseBody);
}
