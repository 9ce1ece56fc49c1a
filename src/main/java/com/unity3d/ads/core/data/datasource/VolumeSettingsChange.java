// Unity Ads VolumeSettingsChange (not served; internal of a bundled library): a volume or mute change sent down a channel.
package com.unity3d.ads.core.data.datasource;

public abstract class VolumeSettingsChange {
}
