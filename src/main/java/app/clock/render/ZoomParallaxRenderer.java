/*
 * Renders a layered wallpaper scene in perspective, shifting each layer by device tilt read from a
 * ZoomSensorController and optionally scaling it with a sine-driven zoom. Construction reads
 * preferences into depth, sensitivity, zoom and animation settings, then registers the sensors and
 * resets the timers through resetState. onSurfaceChanged sets a frustum from zoomLevel. When the
 * wanted theme differs from the loaded one, it releases the old layers and loads the theme, or
 * uploads a bundled bitmap as a single fallback texture. onDrawFrame then updates per-layer
 * offsets, advances elapsedTime by a capped frame step, derives phase from it and draws each
 * layer.
 */
package app.clock.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.delegate.Dispatcher;
import data.ResponseListener;
import image.effects.FileUtils;
import image.effects.PrefKeys;
import hd.uhd.wallpapers.best.quality.R;
import loader.SceneLoader;
import storage.ListenerHolder;
import scene.ImageObject;
import scene.MatrixCache;
import scene.MotionState;
import scene.SceneObject;
import scene.ShapeObject;
import scene.TextObject;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ZoomParallaxRenderer implements GLSurfaceView.Renderer {
    public double animationSpeed = 1.0d;
    public ShaderRenderer renderer;
    public float zoomLevel;
    public final Context context;
    public final SharedPreferences prefs;
    public final GLSurfaceView surfaceView;
    public final ZoomSensorController sensorSource;
    /**
     * True while only the fallback texture is shown. It starts true, so the loadScene call made
     * during construction returns without queuing anything.
     */
    public boolean usingFallback;
    public boolean zoomAtStart;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final int[] textureId = new int[1];
    public final MotionState sceneState = new MotionState();
    public final MatrixCache matrixCache = new MatrixCache();
    public ResponseListener scene = new ResponseListener();
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    /**
     * Per-layer accumulated [x, y] shift, multiplied by 25 when drawn; the array is reallocated at
     * zero whenever initialized is false.
     */
    public float[][] offsets;
    /**
     * The tilt-derived shift each layer had on the previous frame, so offsets grow only by the
     * change between frames.
     */
    public float[][] lastOffsets;
    public boolean resetRequested = false;
    public boolean initialized;
    public long lastFrameTime = System.currentTimeMillis();
    /**
     * Milliseconds of zoom animation so far; a value of 0 marks a start zoom that has not begun.
     */
    public long elapsedTime = 0L;
    public int viewWidth = 1080;
    public int viewHeight = 1920;
    /**
     * 0 is disabled, 1 is non-active and 2 is continuous, as mapped in loadPreferences.
     */
    public int zoomAnimationMode = 0;
    public String themeName = "";
    /**
     * The sine of elapsed seconds times animationSpeed; it holds 1 until the first frame sets it.
     */
    public double phase;
    /**
     * Set when the sensor controller reports zoomRequested, and cleared only when a zoom ends at
     * phase zero.
     */
    public boolean zoomPending;
    public double depthScale;
    public String loadedName = "";
    /**
     * Passed to every text and shape draw; DeferredTask's second case sets it to false.
     */
    public boolean mirrored;
    /**
     * True only for the constructor that is given a theme name; it stops loadPreferences from
     * replacing that name.
     */
    public final boolean usesCustomName;

    public ZoomParallaxRenderer(Context context, GLSurfaceView glSurfaceView) {
        Dispatcher dispatcher = new Dispatcher(this, 1);
        this.usingFallback = true;
        this.phase = 1.0d;
        this.zoomAtStart = true;
        this.mirrored = false;
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.surfaceView = glSurfaceView;
        this.sensorSource = new ZoomSensorController(context);
        this.sensorSource.callback = dispatcher;
        this.prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        this.usesCustomName = false;
        // Must come last, because it reads prefs and drives sensorSource, both of which are set
        // above.
        resetState();
    }

    public ZoomParallaxRenderer(Context context, GLSurfaceView glSurfaceView, String themeName) {
        Dispatcher dispatcher = new Dispatcher(this, 1);
        this.usingFallback = true;
        this.phase = 1.0d;
        this.zoomAtStart = true;
        this.mirrored = false;
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.surfaceView = glSurfaceView;
        this.sensorSource = new ZoomSensorController(context);
        this.sensorSource.callback = dispatcher;
        this.prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        this.themeName = themeName;
        // Both this flag and themeName are set before resetState, so its loadPreferences keeps the
        // given name instead of reading the stored one.
        this.usesCustomName = true;
        resetState();
    }

    public final void loadScene(GLSurfaceView view) {
        // Nothing is queued while the fallback is shown, which includes every call made from a
        // constructor.
        if (this.usingFallback) {
            return;
        }
        this.matrixCache.reset();
        // Queued on the single executor thread, so repeated loads run one after another.
        this.executor.execute(new SceneLoadTask(1, this, view));
    }

    public final void loadPreferences() {
        SharedPreferences sharedPreferences = this.prefs;
        Context context = this.context;
        if (!this.usesCustomName) {
            // Without the theme key, the name becomes 'fallback', and the stored or default name
            // is written to the app directory through ListenerHolder.
            if (FileUtils.hasThemeKey(sharedPreferences)) {
                this.themeName = sharedPreferences.getString(PrefKeys.THEME_NAME, "fallback");
            } else {
                this.themeName = "fallback";
                ListenerHolder.writeName(ListenerHolder.getDirectory(context), sharedPreferences.getString(PrefKeys.THEME_NAME, "fallback"));
            }
        }
        // Each setting string is parsed and mapped linearly, and a value that isn't a number makes
        // parseDouble throw. For example, a depth of 50 gives 50 * 0.0001 + 0.001 = 0.006.
        this.depthScale = (Double.parseDouble(sharedPreferences.getString(context.getString(R.string.pref_depth_key), context.getString(R.string.pref_depth_default))) * 1.0E-4d) + 0.001d;
        // For example, 20 gives 0.2. This value goes to pitchFilter, while the next one goes to
        // rollFilter.
        double sensitivity = (Double.parseDouble(sharedPreferences.getString(context.getString(R.string.pref_sensitivity_key), context.getString(R.string.pref_sensitivity_default))) * 0.005d) + 0.1d;
        // For example, 20 gives 0.01.
        double fallbackSensitivity = (Double.parseDouble(sharedPreferences.getString(context.getString(R.string.pref_fallback_key), context.getString(R.string.pref_fallback_default))) * 5.0E-4d) + 0.0d;
        // Inverted so that a higher setting zooms in: 100 gives 0.6, 50 gives 0.8 and 0 gives 1.0.
        // onSurfaceChanged uses this as the frustum half-extent at the near plane, so a smaller
        // value shows less of the scene.
        this.zoomLevel = (float) (((100.0d - Double.parseDouble(sharedPreferences.getString(context.getString(R.string.pref_zoom_key), context.getString(R.string.pref_zoom_default)))) * 0.004d) + 0.6d);
        String string = sharedPreferences.getString(context.getString(R.string.pref_zoom_animation_mode_key), context.getString(R.string.pref_zoom_animation_mode_default));
        // Unknown strings fall back to mode 0, the same as disabled.
        if (string.equals(context.getString(R.string.disabled))) {
            this.zoomAnimationMode = 0;
        } else if (string.equals(context.getString(R.string.non_active))) {
            this.zoomAnimationMode = 1;
        } else if (string.equals(context.getString(R.string.continuous))) {
            this.zoomAnimationMode = 2;
        } else {
            this.zoomAnimationMode = 0;
        }
        // Parsed as a float and widened to double. It scales both the sine argument and the start
        // zoom's initial elapsed time.
        this.animationSpeed = Float.parseFloat(sharedPreferences.getString(context.getString(R.string.pref_zoom_animation_speed_key), context.getString(R.string.pref_zoom_animation_speed_default)));
        ZoomSensorController zoomSensorController = this.sensorSource;
        zoomSensorController.rollFilter.sensitivity = fallbackSensitivity;
        zoomSensorController.pitchFilter.sensitivity = sensitivity;
        this.zoomAtStart = sharedPreferences.getBoolean(context.getString(R.string.pref_zoom_at_start_key), context.getResources().getBoolean(R.bool.pref_zoom_at_start_default));
    }

    public final void resetState() {
        loadPreferences();
        // The zoom starts active when a start zoom is wanted or the animation runs continuously.
        boolean z = this.zoomAtStart || this.zoomAnimationMode == 2;
        ZoomSensorController zoomSensorController = this.sensorSource;
        zoomSensorController.zoomActive = z;
        this.initialized = false;
        zoomSensorController.paused = false;
        Context context = zoomSensorController.context;
        List<Sensor> sensorList = zoomSensorController.sensorList;
        // Registers the controller for every sensor it listed; a null list leaves it unregistered.
        if (sensorList != null) {
            for (Sensor sensor : sensorList) {
                zoomSensorController.sensorManager.registerListener(zoomSensorController, sensor, 1);
            }
        }
        zoomSensorController.lastSensorTime = System.currentTimeMillis();
        zoomSensorController.accumulatedTime = 0L;
        // These two settings are read through the controller's own context, and the delay must
        // parse as a long.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        zoomSensorController.animationMode = sharedPreferences.getString(context.getString(R.string.pref_zoom_animation_mode_key), context.getString(R.string.pref_zoom_animation_mode_default));
        zoomSensorController.nonActiveDelay = Long.parseLong(sharedPreferences.getString(context.getString(R.string.pref_zoom_non_active_delay_key), context.getString(R.string.pref_zoom_non_active_delay_default)));
        // The timers restart from now, so the first frame's step is measured from this reset
        // rather than from construction.
        this.resetRequested = false;
        this.lastFrameTime = System.currentTimeMillis();
        this.elapsedTime = 0L;
        // Does nothing while usingFallback is true.
        loadScene(this.surfaceView);
    }

    public final void restartZoom() {
        // Only the start-zoom flag is read again; the other settings keep their values until
        // resetState runs.
        this.zoomAtStart = this.prefs.getBoolean(this.context.getString(R.string.pref_zoom_at_start_key), this.context.getResources().getBoolean(R.bool.pref_zoom_at_start_default));
        // The next frame zeroes every layer's offset, and an elapsedTime of 0 makes it recompute
        // the start zoom's starting time. Clearing initialized also reallocates both offset arrays
        // at zero on that frame.
        this.resetRequested = true;
        this.elapsedTime = 0L;
        this.initialized = false;
        this.sensorSource.paused = false;
        this.lastFrameTime = System.currentTimeMillis();
        GLSurfaceView view = this.surfaceView;
        // Requests a frame so the reset gets drawn.
        if (view != null) {
            view.requestRender();
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        int i = 0;
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        GLES20.glDisable(2929);
        GLES20.glEnable(3042);
        ZoomSensorController zoomSensorController = this.sensorSource;
        // zoomPending latches the request and stays set until a zoom ends at phase zero.
        if (zoomSensorController.zoomRequested) {
            this.zoomPending = true;
        }
        // Fallback mode draws the single bitmap texture with the plain view matrix and skips tilt
        // and zoom. The null check covers frames drawn before onSurfaceChanged has made a
        // renderer.
        if (this.usingFallback) {
            float[] modelMatrix = this.viewMatrix.clone();
            ShaderRenderer shaderRenderer = this.renderer;
            if (shaderRenderer != null) {
                shaderRenderer.draw(this.textureId[0], this.projectionMatrix, modelMatrix, null);
                return;
            }
            return;
        }
        ResponseListener responseListener = this.scene;
        // The layer count is read once per frame, and the offset arrays are sized from it whenever
        // initialized is false.
        int size = responseListener != null ? responseListener.items.size() : 0;
        if (!this.initialized) {
            this.offsets = (float[][]) Array.newInstance((Class<?>) Float.TYPE, size, 2);
            this.lastOffsets = (float[][]) Array.newInstance((Class<?>) Float.TYPE, size, 2);
            this.initialized = true;
        }
        // lastOffsets are kept during a reset. After it, each offset grows only by the change
        // since the last recorded shift, not by the full tilt. One frame does the reset.
        if (this.resetRequested) {
            while (i < size) {
                float[] offset = this.offsets[i];
                offset[0] = 0.0f;
                offset[1] = 0.0f;
                i++;
            }
            this.resetRequested = false;
        } else {
            // Shift each layer by the device tilt, along the axes its mode selects
            while (i < size) {
                SceneObject sceneObject = this.scene.items.get(i);
                // angleOffset weights the shift by the layer's depth. usingFallback is always
                // false here because of the earlier return, so angleOffset is always used.
                double depth = !this.usingFallback ? sceneObject.angleOffset : 0.0d;
                // Tilt is divided by 180 and scaled by depthScale times the layer depth. Mode 1
                // maps roll to y, 2 maps negated pitch to x, 3 maps roll to x and negated pitch to
                // y, 4 maps negated pitch to y, and 5 maps roll to x. Any other mode maps negated
                // pitch to x and roll to y, and modes 6 and 7 are that mapping with x or y halved.
                int mode = sceneObject.mode;
                float shiftX;
                float shiftY;
                if (mode == 1) {
                    shiftY = (float) (this.depthScale * depth * (zoomSensorController.roll / 180.0d));
                    shiftX = 0.0f;
                } else if (mode == 2) {
                    shiftX = (float) -(this.depthScale * depth * (zoomSensorController.pitch / 180.0d));
                    shiftY = 0.0f;
                } else if (mode == 3) {
                    double scaled = this.depthScale * depth;
                    shiftX = (float) (zoomSensorController.roll / 180.0d * scaled);
                    shiftY = (float) -(zoomSensorController.pitch / 180.0d * scaled);
                } else if (mode == 4) {
                    shiftY = (float) -(this.depthScale * depth * (zoomSensorController.pitch / 180.0d));
                    shiftX = 0.0f;
                } else if (mode == 5) {
                    shiftX = (float) (this.depthScale * depth * (zoomSensorController.roll / 180.0d));
                    shiftY = 0.0f;
                } else if (mode == 6) {
                    double scaled = this.depthScale * depth;
                    shiftX = (float) -(scaled / 2.0d * (zoomSensorController.pitch / 180.0d));
                    shiftY = (float) (zoomSensorController.roll / 180.0d * scaled);
                } else if (mode == 7) {
                    double scaled = this.depthScale * depth;
                    shiftX = (float) -(zoomSensorController.pitch / 180.0d * scaled);
                    shiftY = (float) (scaled / 2.0d * (zoomSensorController.roll / 180.0d));
                } else {
                    double scaled = this.depthScale * depth;
                    // For example, depthScale 0.006, angleOffset 10 and pitch 90 give shiftX
                    // -0.03, which is drawn as -0.75 units after the 25x factor.
                    shiftX = (float) -(zoomSensorController.pitch / 180.0d * scaled);
                    shiftY = (float) (zoomSensorController.roll / 180.0d * scaled);
                }
                float[] lastOffset = this.lastOffsets[i];
                float deltaX = shiftX - lastOffset[0];
                float deltaY = shiftY - lastOffset[1];
                float[] offset = this.offsets[i];
                offset[0] = offset[0] + deltaX;
                offset[1] = offset[1] + deltaY;
                lastOffset[0] = shiftX;
                lastOffset[1] = shiftY;
                i++;
            }
        }
        long currentTime = System.currentTimeMillis();
        long step = currentTime - this.lastFrameTime;
        // Capping the step at 30 ms keeps a long gap between frames from jumping the animation
        // forward.
        if (step > 30) {
            step = 30;
        }
        int animationMode = this.zoomAnimationMode;
        if (animationMode != 2) {
            boolean startZoom = this.zoomAtStart;
            if (startZoom) {
                double currentPhase = this.phase;
                // While the start zoom is low in its phase, derive the step from the phase
                if (currentPhase <= 0.6f) {
                    // For example, phase 0.3 gives 10 ms and phase 0 gives 3 ms, so the zoom slows
                    // as it nears the stop at zero.
                    step = (int) (currentPhase * 10.0d * 2.6f) + 3;
                }
            }
            // A start zoom never advances more than 20 ms per frame.
            if (startZoom && step > 20) {
                step = 20;
            }
        }
        // On the first frame of a start zoom, elapsedTime is set so that after this frame's step
        // it equals 2000 / animationSpeed. That makes the sine argument 2 and phase about 0.91,
        // and as time grows the argument reaches pi and the zoom ends.
        if (this.zoomAtStart && this.elapsedTime == 0) {
            this.elapsedTime = (long) (2000.0d / this.animationSpeed) - step;
        }
        // Time advances only while a zoom is running: in continuous mode, in non-active mode while
        // the controller reports the zoom as active, or during a start zoom. Otherwise phase holds
        // its value.
        if (animationMode == 2 || (animationMode == 1 && zoomSensorController.zoomActive) || this.zoomAtStart) {
            this.elapsedTime += step;
        }
        this.lastFrameTime = currentTime;
        this.phase = Math.sin((this.elapsedTime / 1000.0d) * this.animationSpeed);
        for (int index = 0; index < size; index++) {
            SceneObject layer = this.scene.items.get(index);
            float[] modelMatrix = this.viewMatrix.clone();
            float[] offset = this.offsets[index];
            // Offsets are applied before the zoom and 5x scales, so they move in view units and
            // are not magnified by those scales.
            Matrix.translateM(modelMatrix, 0, offset[0] * 25.0f, offset[1] * 25.0f, 0.0f);
            int mode = this.zoomAnimationMode;
            if (mode == 1 || mode == 2 || this.zoomAtStart) {
                double currentPhase = this.phase;
                // For example, amplitude 1, speedFactor 1 and phase 0.91 give a scale of 1.18; a
                // negative phase shrinks the layer below 1.
                double scale = layer.amplitude * currentPhase * 0.2d * layer.speedFactor + 1.0d;
                // Continuous mode enters this check only during a start zoom, so otherwise its
                // zoom never stops.
                if ((mode == 1 || this.zoomAtStart) && zoomSensorController.zoomActive) {
                    boolean startZoom = this.zoomAtStart;
                    // The zoom stops once its phase passes through zero
                    if ((!startZoom && this.zoomPending && currentPhase > -0.01d && currentPhase < 0.01d) || (startZoom && currentPhase > -0.01d && currentPhase < 0.01d)) {
                        this.lastFrameTime = System.currentTimeMillis();
                        // With zoomActive false, mode 1 stops advancing elapsedTime, so phase
                        // stays near zero and the scale stays near 1.
                        zoomSensorController.zoomActive = false;
                        this.zoomAtStart = false;
                        this.zoomPending = false;
                    }
                }
                Matrix.scaleM(modelMatrix, 0, (float) scale, (float) scale, 1.0f);
            }
            Matrix.scaleM(modelMatrix, 0, 5.0f, 5.0f, 1.0f);
            // Image layers are placed as in ClockPreviewRenderer: an offset of 0.5 maps to the
            // centre, and y is flipped.
            if (layer instanceof ImageObject) {
                ImageObject imageObject = (ImageObject) layer;
                float tx = (imageObject.offsetX - 0.5f) * 2.0f;
                float ty = -((imageObject.offsetY - 0.5f) * 2.0f);
                float opacity = imageObject.opacity;
                Matrix.translateM(modelMatrix, 0, tx, ty, 0.0f);
                if (layer instanceof TextObject) {
                    ((TextObject) layer).draw(this.renderer, this.projectionMatrix, modelMatrix, opacity, this.sceneState, this.mirrored, ((TextObject) layer).text);
                } else if (layer instanceof ShapeObject) {
                    ((ShapeObject) layer).draw(this.renderer, this.projectionMatrix, modelMatrix, opacity, this.mirrored);
                }
            } else {
                // This blend setting is made only for plain texture layers, and nothing else in
                // this method sets it, so it stays in effect for later draws and frames.
                GLES20.glBlendFunc(1, 771);
                this.renderer.draw(layer.textureIds[0], this.projectionMatrix, modelMatrix, null);
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        if (this.viewWidth < this.viewHeight) {
            // A perspective frustum whose shorter side spans ±zoomLevel at near plane 1. For
            // example, 1080x1920 with zoomLevel 0.8 gives x ±0.45 and y ±0.8. With the camera at z
            // 5, the z = 0 plane then shows y from -4 to 4.
            float ratio = ((float) this.viewWidth) / ((float) this.viewHeight);
            float[] projection = this.projectionMatrix;
            float f = this.zoomLevel;
            Matrix.frustumM(projection, 0, (-f) * ratio, ratio * f, -f, f, 1.0f, 20.0f);
        } else {
            float ratio = ((float) this.viewHeight) / ((float) this.viewWidth);
            float[] projection = this.projectionMatrix;
            float f2 = this.zoomLevel;
            Matrix.frustumM(projection, 0, -f2, f2, (-f2) * ratio, f2 * ratio, 1.0f, 20.0f);
        }
        // Resizes and rotations reuse the loaded scene, and only a changed theme name reloads it.
        // After a fallback, loadedName is 'fallback', so unless the theme has that name, every
        // surface change tries to load it again.
        if (this.themeName.equals(this.loadedName)) {
            return;
        }
        ResponseListener responseListener = this.scene;
        if (responseListener != null) {
            ArrayList items = (ArrayList) responseListener.items;
            int count = items.size();
            int index = 0;
            while (index < count) {
                Object item = items.get(index);
                // Each old layer is released here on the GL thread before the scene is dropped.
                index++;
                ((SceneObject) item).release();
            }
            this.scene = null;
        }
        this.usingFallback = false;
        String str = this.themeName;
        Context context = this.context;
        ResponseListener createdScene = SceneLoader.createScene(context, str, false);
        this.scene = createdScene;
        // The offset arrays are sized again for the new scene's layers on the next frame.
        this.initialized = false;
        // A null scene means the theme could not be built, so the bundled bitmap is used instead.
        if (createdScene != null) {
            createdScene.load(context, this.themeName);
            // A new ShaderRenderer is made for each load, while the GL context is current.
            this.renderer = new ShaderRenderer(context);
            this.loadedName = this.themeName;
            this.usingFallback = false;
            return;
        }
        int[] textures = this.textureId;
        // Frees the previous fallback texture; glDeleteTextures ignores the name 0, which is the
        // value before any upload.
        GLES20.glDeleteTextures(1, textures, 0);
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.raw.fallback, options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.raw.fallback, options);
        // Generates and binds a new texture, sets its sampling parameters, then uploads the bitmap
        // into it.
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        // The pixels are now held by the GL texture, so the bitmap's memory is freed right away.
        bitmap.recycle();
        this.renderer = new ShaderRenderer(context);
        this.loadedName = "fallback";
        // From here on, onDrawFrame draws only textureId[0] and loadScene queues nothing.
        this.usingFallback = true;
        // Deletes the directory of the theme that failed to load.
        FileUtils.deleteDirectory(new File(ListenerHolder.getDirectory(context), File.separator + this.themeName));
    }

    /**
     * Empty; the textures, projection and shader renderer are all made in onSurfaceChanged.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
    }
}
