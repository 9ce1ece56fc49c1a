// Overlay of the 3D-clock adjust screen: an outline around the scene area, sized by FrameResizeTask.
package hd.uhd.wallpapers.best.quality.service.clock_3d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdjustClockFrameView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdjustClockFrameView(Context context) {
        this(context, null);
    }

    public AdjustClockFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 2 dp outline width is turned into pixels, so the line looks the same on every screen
        // density: a density of 3 gives a 6 px stroke.
        paint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
        // An ARGB colour: white with alpha 0xCC of 0xFF, so the scene shows faintly through the
        // line.
        paint.setColor(0xCCFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the rectangle's edge, so the rectangle is inset by half the
        // stroke width to keep the whole line inside the view. With a 6 px stroke the rectangle
        // runs from 3 to width−3; without the inset, half the line would be clipped.
        float inset = paint.getStrokeWidth() / 2.0f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
