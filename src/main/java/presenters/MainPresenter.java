// Shows the main screen's content after a short delay, if the screen is still alive (ui.tasks.DispatchTask 26).
package presenters;

import android.os.Handler;
import android.os.Looper;

import hd.uhd.wallpapers.best.quality.activities.MainActivity;

import ui.tasks.DispatchTask;

public class MainPresenter {
    public final MainActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
    }

    public void showContentDelayed(long delayMs) {
        handler.postDelayed(new DispatchTask(this, 26), delayMs);
    }
}
