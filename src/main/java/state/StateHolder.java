// media3 DrmSession.DrmSessionException: why a DRM session failed (the error an error-state session holds).
package state;

public class StateHolder extends Exception {
    /** The platform error code of the failure. */
    public final int errorCode;

    public StateHolder(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
