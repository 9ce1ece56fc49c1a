// App task (kind 1, LiveWallpaperEngine.loadWallpaper on API 29+): writes the decoded image to a work file off the main thread, then loads that file into the engine with Glide.
package com.ironsource.mediationsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

import app.wallpapers.util.ImageLoadListener;
import wallpaper.LiveWallpaperEngine;

public final class DecodedImageWriter implements Runnable {
    /** Each write of the one work file gets a new cache key, so Glide never hands back an older image. */
    private static final AtomicLong VERSION = new AtomicLong();

    public final LiveWallpaperEngine engine;
    public final File outFile;
    public final Bitmap decoded;
    public final InputStream source;
    public final RequestOptions options;
    public final ImageLoadListener listener;
    public final int kind;

    public DecodedImageWriter(LiveWallpaperEngine engine, File outFile, Bitmap decoded, InputStream source, RequestOptions options, ImageLoadListener listener, int kind) {
        this.engine = engine;
        this.outFile = outFile;
        this.decoded = decoded;
        this.source = source;
        this.options = options;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean written;
        try (OutputStream out = new FileOutputStream(outFile)) {
            written = decoded.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            written = false;
        } finally {
            decoded.recycle();
            try {
                if (source != null) {
                    source.close();
                }
            } catch (IOException ignored) {
            }
        }
        final boolean ok = written;
        final long version = VERSION.incrementAndGet();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                engine.scheduleNextChange();
                return;
            }
            Glide.with(engine.context).asBitmap().load(outFile).apply(options).signature(new ObjectKey(version))
                    .listener(listener).priority(Priority.IMMEDIATE).into(engine.readyCallback);
        });
    }
}
