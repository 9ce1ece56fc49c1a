// ExoPlayer/Media3 Format as BaseTrackSelection sorts it: by bitrate (size), largest first.
package sizing;

public class Sizes {
    public final int size;

    public Sizes(int size) {
        this.size = size;
    }
}
