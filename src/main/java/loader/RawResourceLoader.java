// Glide DirectResourceLoader: loads a resource id through its opener.
package loader;

import android.content.Context;

public class RawResourceLoader implements ModelLoader {
    public final Context context;
    public final RawResourceOpener opener;

    public RawResourceLoader(Context context, RawResourceOpener opener) {
        this.context = context;
        this.opener = opener;
    }
}
