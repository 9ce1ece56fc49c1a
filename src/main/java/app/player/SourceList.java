// media3 MediaSourceList: the playlist's sources; its event listener and the handler events reach it on.
package app.player;

import app.source.SourceEventListener;

public final class SourceList {
    /** A TaskHandler on the playback thread. */
    public final Object eventHandler;
    public final SourceEventListener eventListener;

    public SourceList(Object eventHandler, SourceEventListener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
