// AppCompat DrawerArrowDrawable with its vertical mirror and progress as fields: the toggle writes them, then calls invalidateSelf.
package drawable;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class IndicatorDrawable extends DrawerArrowDrawable {
    public boolean mirrored;
    public float progress;

    public IndicatorDrawable(Context context) {
        super(context);
    }

    @Override
    public void setVerticalMirror(boolean verticalMirror) {
        mirrored = verticalMirror;
        super.setVerticalMirror(verticalMirror);
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        super.setProgress(progress);
    }

    @Override
    public void invalidateSelf() {
        // Hands the fields to the drawn state. The library setters call back here only when a
        // value changes, so this ends after one round.
        super.setVerticalMirror(mirrored);
        super.setProgress(progress);
        super.invalidateSelf();
    }
}
