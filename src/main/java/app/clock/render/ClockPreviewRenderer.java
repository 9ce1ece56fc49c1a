/*
 * Draws a flat clock preview scene with OpenGL ES 2.0 on a GLSurfaceView's render thread. The
 * constructor queues a SceneLoadTask on a single-thread executor. onSurfaceChanged then sets an
 * orthographic projection matched to the view's aspect, rebuilds and loads the scene from
 * assetName, creates the ShaderRenderer and, when a listener is attached, posts the resulting
 * half-extents to the UI thread. onDrawFrame walks activeScene's items each frame and places them
 * with the shared view and projection matrices. The path for plain objects uses renderer, which is
 * set only in onSurfaceChanged.
 */
package app.clock.render;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import hd.uhd.wallpapers.best.quality.service.clock_3d.AdjustClockFrameView;
import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import data.ResponseListener;
import loader.SceneLoader;
import scene.ImageObject;
import scene.MatrixCache;
import scene.MotionState;
import scene.SceneObject;
import scene.ShapeObject;
import scene.TextObject;

public final class ClockPreviewRenderer implements GLSurfaceView.Renderer {
    public ShaderRenderer renderer;
    public final GLAdjustClockPreview clockPreview;
    public final Context context;
    public final MotionState clockState = new MotionState();
    public final MatrixCache cameraState = new MatrixCache();
    public ResponseListener activeScene = new ResponseListener();
    public ResponseListener fallbackScene = new ResponseListener();
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public int viewWidth = 720;
    public int viewHeight = 1080;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Passed unchanged to every text and shape draw call; DeferredTask's first case sets it back
     * to false.
     */
    public boolean drawEnabled = false;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String assetName;
    public ClockPreviewHolder listener = null;

    public ClockPreviewRenderer(Context context, GLAdjustClockPreview clockPreview, String assetName) {
        this.context = context;
        this.clockPreview = clockPreview;
        this.assetName = assetName;
        cameraState.reset();
        // The executor has one thread, so any task queued on it later runs after this load.
        executor.execute(new SceneLoadTask(0, this, clockPreview));
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // The camera sits at z = 5 looking at the origin with +y up, so objects at z = 0 fall
        // inside the 1 to 20 depth range that onSurfaceChanged sets.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(16384);
        GLES20.glDisable(2929);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);

        // A null scene draws nothing, and the count is read once per frame.
        int count = activeScene != null ? activeScene.items.size() : 0;
        for (int i = 0; i < count; i++) {
            SceneObject obj = activeScene.items.get(i);
            // Each object starts from a fresh copy of the view matrix, so transforms never carry
            // over from one object to the next.
            float[] modelMatrix = viewMatrix.clone();
            Matrix.scaleM(modelMatrix, 0, 5f, 5f, 1f);
            if (obj instanceof ImageObject) {
                ImageObject img = (ImageObject) obj;
                // An offset of 0.5 maps to the centre, and y is flipped. For example, offsetX 0.75
                // and offsetY 0.25 give tx 0.5 and ty 0.5. Because this is applied after the 5x
                // scale, that is 2.5 units in the view.
                float tx = (img.offsetX - 0.5f) * 2f;
                float ty = -((img.offsetY - 0.5f) * 2f);
                float opacity = img.opacity;
                Matrix.translateM(modelMatrix, 0, tx, ty, 0f);
                // TextObject and ShapeObject are drawn only when they are also ImageObject
                // instances; an ImageObject that is neither is skipped.
                if (obj instanceof TextObject) {
                    ((TextObject) obj).draw(renderer, projectionMatrix, modelMatrix, opacity, clockState, drawEnabled, ((TextObject) obj).text);
                } else if (obj instanceof ShapeObject) {
                    ((ShapeObject) obj).draw(renderer, projectionMatrix, modelMatrix, opacity, drawEnabled);
                }
            } else {
                // Other objects draw only their first texture, through the shared renderer.
                renderer.draw(obj.textureIds[0], projectionMatrix, modelMatrix, null);
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        String.format("onSurfaceChanged - w%d, h%d", width, height);
        // The longer side spans ±5 units and the shorter side is scaled by the aspect ratio. For
        // example, 720x1080 gives a ratio of 0.667, so x runs ±3.33 and y runs ±5.
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        if (viewWidth < viewHeight) {
            float ratio = (float) viewWidth / (float) viewHeight;
            scaleX = ratio * 5f;
            scaleY = 5f;
            Matrix.orthoM(projectionMatrix, 0, -scaleX, scaleX, -5f, 5f, 1f, 20f);
        } else {
            scaleX = 5f;
            float ratio = (float) viewHeight / (float) viewWidth;
            scaleY = ratio * 5f;
            Matrix.orthoM(projectionMatrix, 0, -5f, 5f, -scaleY, scaleY, 1f, 20f);
        }
        // Both scenes are rebuilt on every surface change, such as a rotation, but only
        // activeScene is loaded and drawn here.
        activeScene = SceneLoader.createScene(context, assetName, false);
        fallbackScene = SceneLoader.createScene(context, assetName, true);
        if (activeScene != null) {
            activeScene.load(context, assetName);
        }
        // This is created on the GL thread while its context is current, not in the empty
        // onSurfaceCreated.
        renderer = new ShaderRenderer(context);
        // The cast needs preview.context to be an Activity. The half-extents go to FrameResizeTask
        // on the UI thread, because views must not be changed from the GL thread.
        if (listener != null) {
            GLAdjustClockPreview preview = listener.preview;
            AdjustClockFrameView frameView = listener.frameView;
            ((Activity) preview.context).runOnUiThread(new FrameResizeTask(preview, frameView, scaleX, scaleY));
        }
    }

    /**
     * Left empty; all GL setup waits for onSurfaceChanged.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {}
}
