// media3 PlaylistTimeline/AbstractConcatenatedTimeline: the static the merged code touches on first use.
package app.player;

public final class ConcatTimeline {
    public static int constant;

    private ConcatTimeline() {}
}
