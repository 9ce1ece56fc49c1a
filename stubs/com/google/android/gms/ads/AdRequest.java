// Stand-in for Google Mobile Ads (play-services-ads) AdRequest: a request with nothing in it; the stand-in ads never fill.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code an ad load answers with when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
