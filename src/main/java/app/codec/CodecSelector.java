// media3 codec adapter factory / MediaCodecSelector of the renderers (kind 4: the default one for this context).
package app.codec;

import android.content.Context;

public final class CodecSelector {
    public final Context context;
    public final int kind;

    public CodecSelector(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
