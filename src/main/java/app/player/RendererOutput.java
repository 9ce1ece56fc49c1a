// media3 renderer event listeners (video, audio, text, metadata): where a renderer reports its events.
package app.player;

public interface RendererOutput {
}
