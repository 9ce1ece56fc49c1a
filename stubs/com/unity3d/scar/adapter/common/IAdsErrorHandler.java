// Stand-in for Unity Ads SCAR adapter: IAdsErrorHandler, the receiver of the ad wrappers' errors.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
