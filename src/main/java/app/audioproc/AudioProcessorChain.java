// media3 DefaultAudioSink.DefaultAudioProcessorChain: the audio sink's processors, in order.
package app.audioproc;

public final class AudioProcessorChain {
    public final AudioStage[] stages;

    public AudioProcessorChain(AudioStage[] stages) {
        this.stages = stages;
    }
}
