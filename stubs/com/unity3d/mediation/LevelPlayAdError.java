// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayAdError, why an ad did not load or show.
package com.unity3d.mediation;

public class LevelPlayAdError {
    /** The SDK's "no fill" code. */
    public static final int ERROR_CODE_NO_FILL = 509;

    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayAdError(adUnitId=" + adUnitId + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
