// media3 ExoPlaybackException: a playback error raised while a message is handled.
package playback;

public class PlaybackFailure extends Exception {
    public PlaybackFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
