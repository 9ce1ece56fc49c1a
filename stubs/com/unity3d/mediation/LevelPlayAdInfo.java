// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayAdInfo, the description of a loaded ad. Ads never fill, so the stand-in SDK makes none.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
