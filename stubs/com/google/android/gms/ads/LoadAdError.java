// Stand-in for Google Mobile Ads (play-services-ads) LoadAdError: the error every stand-in ad load answers with ("no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
