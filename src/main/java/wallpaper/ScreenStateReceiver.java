// The live wallpaper engine's screen receivers: kind 0 is registered for SCREEN_ON and USER_PRESENT (unlock), kind 1 for SCREEN_OFF.
package wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public ScreenStateReceiver(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        engine.onScreenStateChanged(kind == 0);
    }
}
