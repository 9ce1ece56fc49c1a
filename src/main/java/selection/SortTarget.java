// ExoPlayer/Media3 DefaultTrackSelector.VideoTrackInfo, the members the code uses.
package selection;

public class SortTarget {
    /** Within the maximum video constraints. */
    public final boolean withinLimits;
    /** Within the renderer's capabilities. */
    public final boolean supported;
    /** Pixel count. */
    public final Integer priority;
    /** Bitrate. */
    public final int weight;

    public SortTarget(boolean withinLimits, boolean supported, Integer priority, int weight) {
        this.withinLimits = withinLimits;
        this.supported = supported;
        this.priority = priority;
        this.weight = weight;
    }

    /** compareNonQualityPreferences: a supported track wins, then one within the limits. */
    public static int compareTargets(SortTarget first, SortTarget second) {
        int supported = Boolean.compare(first.supported, second.supported);
        if (supported != 0) {
            return supported;
        }
        return Boolean.compare(first.withinLimits, second.withinLimits);
    }
}
