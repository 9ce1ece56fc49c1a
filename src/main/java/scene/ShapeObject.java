// A picture layer (sprite) of a 3D-clock scene, placed by offset and size.
package scene;

import app.clock.render.ShaderRenderer;

public class ShapeObject extends ImageObject {

    /**
     * With rebuild set (a scene refresh, see SceneLoadTask) an image decoded off the GL thread
     * replaces the texture first.
     */
    public void draw(ShaderRenderer shader, float[] projection, float[] model, float alpha, boolean rebuild) {
        if (rebuild || textureIds[0] == 0) {
            uploadPending();
        }
        drawQuad(shader, projection, model, alpha);
    }
}
