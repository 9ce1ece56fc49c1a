// The 3D-clock / parallax live wallpaper: each engine draws the selected theme (PrefKeys.THEME_NAME) with a
// ZoomParallaxRenderer on a GLSurfaceView that renders into the wallpaper's surface.
package hd.uhd.wallpapers.best.quality.service.clock_3d;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.clock.render.ZoomParallaxRenderer;

public class Clock3DWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    public class GLEngine extends Engine {
        public WallpaperGLSurfaceView surfaceView;
        public ZoomParallaxRenderer renderer;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            surfaceView = new WallpaperGLSurfaceView(Clock3DWallpaperService.this);
            surfaceView.setEGLContextClientVersion(2);
            renderer = new ZoomParallaxRenderer(Clock3DWallpaperService.this, surfaceView);
            surfaceView.setRenderer(renderer);
            // Frames are drawn when the tilt sensor reports (app.delegate.Dispatcher 1) or a scene load asks for one.
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }

        /**
         * Shown: the prefs are read again, the sensors registered and the start zoom replayed; hidden: the GL
         * thread and the sensors rest.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                surfaceView.onResume();
                renderer.resetState();
                renderer.restartZoom();
            } else {
                renderer.sensorSource.paused = true;
                if (renderer.sensorSource.sensorManager != null) {
                    renderer.sensorSource.sensorManager.unregisterListener(renderer.sensorSource);
                }
                surfaceView.onPause();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceView.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            surfaceView.surfaceDestroyed(holder);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            if (renderer.sensorSource.sensorManager != null) {
                renderer.sensorSource.sensorManager.unregisterListener(renderer.sensorSource);
            }
            renderer.executor.shutdown();
            surfaceView.release();
            super.onDestroy();
        }

        /** A GLSurfaceView that is never attached to a window: it renders into this engine's surface. */
        public class WallpaperGLSurfaceView extends GLSurfaceView {
            public WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /** Stops the GL thread, as detaching from a window would. */
            public void release() {
                super.onDetachedFromWindow();
            }
        }
    }
}
