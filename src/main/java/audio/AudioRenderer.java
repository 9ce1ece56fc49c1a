// media3 MediaCodecAudioRenderer, the part the audio-sink listener reaches: its event dispatcher.
package audio;

import android.os.Handler;

public class AudioRenderer {
    public final EventDispatcher eventDispatcher;

    public AudioRenderer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** media3 AudioRendererEventListener.EventDispatcher: posts renderer events to the listener's thread. */
    public static final class EventDispatcher {
        /** Null when there is no listener. */
        public final Handler handler;
        public final Listener listener;

        public EventDispatcher(Handler handler, Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    /** media3 AudioRendererEventListener, the event the code dispatches. */
    public interface Listener {
        void onAudioSinkError(Exception audioSinkError);
    }
}
