// The clock-text layer of a 3D-clock scene: the current time, formatted by its pattern, rendered to a texture.
package scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.clock.render.ShaderRenderer;

public class TextObject extends ImageObject {
    /** Rendered height of the text texture in pixels. */
    public static final float TEXT_SIZE_PX = 160.0f;

    /** A SimpleDateFormat pattern such as "HH:mm"; quoted parts are shown as they are. */
    public String text = "HH:mm";
    public int color = 0xFFFFFFFF;
    /** Font file inside the theme, or null for the default typeface. */
    public String font;
    public Typeface typeface = Typeface.DEFAULT_BOLD;
    /** The string the texture currently shows. */
    public String shownText;

    public TextObject() {
        size = 0.25f;
    }

    /**
     * Renders the texture again when the formatted time changed, when rebuild is set, or when there
     * is none yet, then draws it.
     */
    public void draw(ShaderRenderer shader, float[] projection, float[] model, float alpha, MotionState state, boolean rebuild, String pattern) {
        String shown = state.format(pattern);
        if (rebuild || textureIds[0] == 0 || !shown.equals(shownText)) {
            Bitmap bitmap = render(shown);
            upload(bitmap);
            bitmap.recycle();
            shownText = shown;
        }
        drawQuad(shader, projection, model, alpha);
    }

    /** Draws the string onto a bitmap just large enough for it. */
    public final Bitmap render(String shown) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE_PX);
        paint.setColor(color);
        paint.setTypeface(typeface);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(shown)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(shown, 0.0f, -metrics.ascent, paint);
        return bitmap;
    }
}
