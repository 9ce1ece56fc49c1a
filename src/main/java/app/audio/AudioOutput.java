// media3 DefaultAudioSink, built from its builder.
package app.audio;

import app.sink.AudioSinkBuilder;

public final class AudioOutput {
    public final AudioSinkBuilder builder;

    public AudioOutput(AudioSinkBuilder builder) {
        this.builder = builder;
    }
}
