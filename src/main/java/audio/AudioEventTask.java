// media3 AudioRendererEventListener.EventDispatcher's posted events; kind 4 reports an audio sink error to the listener.
package audio;

public final class AudioEventTask implements Runnable {
    public final AudioRenderer.EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public AudioEventTask(AudioRenderer.EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && dispatcher.listener != null) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
