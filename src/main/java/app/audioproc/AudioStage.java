// media3 AudioProcessor: one stage of the audio sink's processing chain.
package app.audioproc;

public interface AudioStage {
}
