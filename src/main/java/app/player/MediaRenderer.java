// media3 Renderer: one of the player's renderers (video, audio, text, metadata, camera motion, image).
package app.player;

public interface MediaRenderer {
    /** The C.TRACK_TYPE_* this renderer plays. */
    int getTrackType();
}
