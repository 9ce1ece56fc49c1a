// media3 ExoPlayerImplInternal: the player's internal thread, which delivers messages to their targets.
package playback;

public class PlaybackController {
}
