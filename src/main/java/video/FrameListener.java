// media3 VideoSink.Listener as MediaCodecVideoRenderer listens: first frame and dropped frames.
package video;

public interface FrameListener {
    void onFirstFrameRendered();

    void onPlaybackRestart();
}
