// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayConfiguration, what a successful init reports. Init never succeeds here.
package com.unity3d.mediation;

public class LevelPlayConfiguration {
    public boolean isAdQualityEnabled() {
        return false;
    }
}
