// GLES 2.0 program that draws a textured unit quad (x, y in -1..1) with an MVP matrix and an RGBA multiplier.
package app.clock.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The constructor compiles the program once, on the GL thread. After that, each draw call binds it
 * and issues one four-vertex strip.
 */
public final class ShaderRenderer {
    private static final String TAG = "ShaderRenderer";
    /**
     * Each vertex position is multiplied by the combined matrix, and its texture coordinate is
     * passed on unchanged for interpolation.
     */
    static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    /**
     * The sampled texel is multiplied channel by channel by uColor, so one uniform can tint and
     * fade the layer together.
     */
    static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform vec4 uColor;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord) * uColor;\n"
            + "}\n";
    /** Triangle strip: top-left, bottom-left, top-right, bottom-right. */
    static final float[] QUAD = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f};
    /** Bitmap rows start at the top, so the top of the quad takes t = 0. */
    static final float[] TEX_COORDS = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
    /**
     * Multiplying by all ones leaves each texel unchanged. This is what a null color selects.
     */
    static final float[] WHITE = {1f, 1f, 1f, 1f};

    public final Context context;
    /**
     * Direct buffers in native byte order are used because GL reads the vertex data from outside
     * the Java heap.
     */
    private final FloatBuffer quad = floatBuffer(QUAD);
    private final FloatBuffer texCoords = floatBuffer(TEX_COORDS);
    private final float[] mvpMatrix = new float[16];
    /**
     * This is 0 when compiling or linking failed; draw then returns without touching GL state.
     */
    private final int program;
    private final int positionHandle;
    private final int texCoordHandle;
    private final int mvpHandle;
    private final int colorHandle;
    private final int textureHandle;

    /** Compiles and links the program; it needs the GL thread with a current GLES 2 context. */
    public ShaderRenderer(Context context) {
        this.context = context;
        // Both shaders are compiled before linking. link returns 0 if either compile returned 0.
        program = link(compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER), compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        colorHandle = GLES20.glGetUniformLocation(program, "uColor");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
    }

    /**
     * Draws texture textureId on the unit quad transformed by projection * model. color multiplies
     * every texel (premultiplied RGBA); null draws the texture as it is.
     */
    public void draw(int textureId, float[] projection, float[] model, float[] color) {
        if (program == 0 || textureId == 0) {
            return;
        }
        // Multiplying projection by model means the model transform is applied to each vertex
        // first.
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, model, 0);
        float[] rgba = color != null ? color : WHITE;
        GLES20.glUseProgram(program);
        // The texture goes on unit 0 and the sampler uniform is set to 0 so they match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniform4f(colorHandle, rgba[0], rgba[1], rgba[2], rgba[3]);
        // glVertexAttribPointer reads from the buffer's current position, so it is reset to the
        // start before each use.
        quad.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(positionHandle);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Four strip vertices form two triangles that together cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The attribute arrays are disabled again so later draws with other programs do not
        // inherit them.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    /**
     * Returns the shader handle, or 0 if creation or compilation failed. On a compile failure it
     * logs the info log and deletes the shader.
     */
    static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed.
        if (status[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Returns the program handle, or 0 if either shader is 0, creation fails, or linking fails. On
     * a link failure the program is deleted after logging.
     */
    static int link(int vertexShader, int fragmentShader) {
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    static FloatBuffer floatBuffer(float[] values) {
        // Allocates four bytes per float, so the eight-value quad needs 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is rewound to let readers start at the first
        // value.
        buffer.put(values).position(0);
        return buffer;
    }
}
