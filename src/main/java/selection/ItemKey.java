// ExoPlayer/Media3 DefaultTrackSelector track info whose first entries decide between selections (SortComparator kind 8).
package selection;

public interface ItemKey {
    int compareKey(ItemKey other);
}
