// ExoPlayer/Media3 DefaultTrackSelector.AudioTrackInfo as Comparable: the best of a list is its maximum.
package selection;

public interface ComparableItem extends Comparable<ComparableItem> {
    int compareItem(ComparableItem other);

    @Override
    default int compareTo(ComparableItem other) {
        return compareItem(other);
    }
}
