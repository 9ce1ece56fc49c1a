// media3 DefaultAudioSink.Builder: what the audio sink is built from; it builds once.
package app.sink;

import android.content.Context;

import app.audioproc.AudioProcessorChain;

public final class AudioSinkBuilder {
    public final Context context;
    /** buildCalled. */
    public boolean built;
    /** audioProcessorChain. */
    public AudioProcessorChain processors;
    /** The audio offload support provider (a MixedHelper of kind 18). */
    public Object helper;

    public AudioSinkBuilder(Context context) {
        this.context = context;
    }
}
