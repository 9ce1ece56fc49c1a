// Refreshes a renderer's scene, on the renderer's executor: decodes the picture layers' images off the GL thread,
// then has the next frames rebuild their textures (kind 0 = ClockPreviewRenderer, 1 = ZoomParallaxRenderer).
package app.clock.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import data.ResponseListener;
import scene.MatrixCache;
import scene.SceneObject;
import scene.ShapeObject;

public final class SceneLoadTask implements Runnable {
    /** How long the renderer's rebuild flag stays on before DeferredTask (same kind) clears it. */
    public static final long REBUILD_WINDOW_MS = 500L;

    public final int kind;
    public final Object renderer;
    public final GLSurfaceView view;

    public SceneLoadTask(int kind, Object renderer, GLSurfaceView view) {
        this.kind = kind;
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public void run() {
        Context context;
        ResponseListener scene;
        String name;
        MatrixCache cache;
        Handler handler;
        if (kind == 0) {
            ClockPreviewRenderer clock = (ClockPreviewRenderer) renderer;
            context = clock.context;
            scene = clock.activeScene;
            name = clock.assetName;
            cache = clock.cameraState;
            handler = clock.mainHandler;
        } else {
            ZoomParallaxRenderer parallax = (ZoomParallaxRenderer) renderer;
            context = parallax.context;
            scene = parallax.scene;
            name = parallax.loadedName;
            cache = parallax.matrixCache;
            handler = parallax.mainHandler;
        }
        int generation = cache.generation;
        if (scene != null) {
            for (int i = 0; i < scene.items.size(); i++) {
                SceneObject item = scene.items.get(i);
                if (item instanceof ShapeObject) {
                    Bitmap bitmap = scene.openBitmap(context, name, item.source);
                    if (bitmap != null) {
                        item.setPending(bitmap);
                    }
                }
            }
        }
        if (generation != cache.generation) {
            // A newer reset queued another load, which does the refresh.
            return;
        }
        // On the main thread, so that a view still being constructed (the preview builds its renderer in its
        // constructor) is ready when it is asked to render.
        handler.post(() -> {
            setRebuild(true);
            if (view != null) {
                view.requestRender();
            }
            handler.postDelayed(new DeferredTask(kind, renderer, view, true), REBUILD_WINDOW_MS);
        });
    }

    /** The flag that the renderer passes to its text and picture layers' draw calls. */
    void setRebuild(boolean rebuild) {
        if (kind == 0) {
            ((ClockPreviewRenderer) renderer).drawEnabled = rebuild;
        } else {
            ((ZoomParallaxRenderer) renderer).mirrored = rebuild;
        }
    }
}
