// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayInitError, why init failed.
package com.unity3d.mediation;

/**
 * Holds an init failure's code and message, both fixed at construction.
 */
public class LevelPlayInitError {
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayInitError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayInitError(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
