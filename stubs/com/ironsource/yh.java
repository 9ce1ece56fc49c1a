// Stand-in for ironSource SDK class name yh: here media3's "first frame rendered" report (posted on the video event handler); it records the report.
package com.ironsource;

import android.view.Surface;

import video.VideoRenderer;

public final class yh implements Runnable {
    public final VideoRenderer.Events events;
    public final Surface surface;
    public final long renderTimeMs;

    public yh(VideoRenderer.Events events, Surface surface, long renderTimeMs) {
        this.events = events;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        events.renderedSurface = surface;
        events.renderTimeMs = renderTimeMs;
    }
}
