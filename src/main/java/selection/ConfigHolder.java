// ExoPlayer/Media3 DefaultTrackSelector's FORMAT_VALUE_ORDERING: -1 (no value) first, then ascending.
package selection;

import app.util.SortComparator;
import ordering.ComparisonMode;

public final class ConfigHolder {
    public static final ComparisonMode defaultMode = new ComparisonMode(new SortComparator(4));

    private ConfigHolder() {
    }
}
