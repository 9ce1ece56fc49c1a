// The search bar laid over a screen's toolbar: shown while searching, closed by Back.
package hd.uhd.wallpapers.best.quality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AppSearchView extends FrameLayout {
    public AppSearchView(Context context) {
        super(context);
    }

    public AppSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    public void close() {
        setVisibility(View.GONE);
    }
}
