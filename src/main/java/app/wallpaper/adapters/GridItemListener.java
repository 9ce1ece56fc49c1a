// What a wallpaper grid tile's click hands on: the preview intent, its extras and the wallpaper's name (EventDispatcher gates it behind an ad).
package app.wallpaper.adapters;

import android.content.Intent;
import android.os.Bundle;

public interface GridItemListener {
    void onActivityLaunchResult(Intent intent, Bundle extras, String text);
}
