// A scene layer placed inside the scene square rather than filling it: position, opacity and size.
package scene;

import android.opengl.Matrix;

import app.clock.render.ShaderRenderer;

public abstract class ImageObject extends SceneObject {
    /** Centre in scene units: 0..1 from left to right and from top to bottom (0.5 = centre). */
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    /** 0 (invisible) .. 1 (opaque). */
    public float opacity = 1.0f;
    /** Height as a fraction of the scene square's height; the width follows the texture's aspect ratio. */
    public float size = 1.0f;

    /**
     * Draws the layer's texture with its aspect ratio kept. model already places the scene square
     * (a unit quad scaled to it) and this layer's centre.
     */
    protected final void drawQuad(ShaderRenderer shader, float[] projection, float[] model, float alpha) {
        if (shader == null || textureIds[0] == 0 || textureHeight == 0) {
            return;
        }
        float[] layerMatrix = model.clone();
        float aspect = (float) textureWidth / (float) textureHeight;
        Matrix.scaleM(layerMatrix, 0, size * aspect, size, 1.0f);
        float a = Math.max(0.0f, Math.min(1.0f, alpha));
        // Textures hold premultiplied alpha, so all four channels take the opacity.
        shader.draw(textureIds[0], projection, layerMatrix, new float[] {a, a, a, a});
    }
}
