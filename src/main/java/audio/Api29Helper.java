// media3 AudioAttributes.Api29: the attribute setter that exists from API 29.
package audio;

import android.media.AudioAttributes;

public final class Api29Helper {
    private Api29Helper() {}

    public static void apply(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
