// media3 AudioAttributes.Api32: the attribute setter that exists from API 32.
package audio;

import android.media.AudioAttributes;

public final class Api32Helper {
    private Api32Helper() {}

    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
