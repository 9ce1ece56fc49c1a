// The app's common request parameters: the Pro flag sent as "p_r_b", and the parameters every report carries.
package helpers;

import android.content.Context;
import android.os.Build;

import hd.uhd.wallpapers.best.quality.R;
import image.effects.FileUtils;

import java.util.Map;

public final class ParamUtils {
    private ParamUtils() {}

    /** Whether the user has Pro (the "p_r_b" parameter): 1 or 0. */
    public static int resolveValue(Context context) {
        return FileUtils.isPremium(context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE)) ? 1 : 0;
    }

    /** Adds the parameters every report carries: the platform and its API level. */
    public static void appendDefaultParams(Map<String, String> params) {
        params.put("os", "android");
        params.put("os_v", String.valueOf(Build.VERSION.SDK_INT));
    }
}
