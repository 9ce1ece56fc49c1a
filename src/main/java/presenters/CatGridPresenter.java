// Shows the category grid's content after a short delay, if the screen is still alive (ui.tasks.DispatchTask 24).
package presenters;

import android.os.Handler;
import android.os.Looper;

import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;

import ui.tasks.DispatchTask;

public class CatGridPresenter {
    public final CatGridViewActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CatGridPresenter(CatGridViewActivity activity) {
        this.activity = activity;
    }

    public void showContentDelayed(long delayMs) {
        handler.postDelayed(new DispatchTask(this, 24), delayMs);
    }
}
