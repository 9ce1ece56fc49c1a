// androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private there): loads the emoji font from a font provider.
package emoji;

import android.content.Context;

import fontconfig.FontConfig;
import fontprovider.PopupMenuController;

public abstract class FontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontConfig config;
    /** Told when the font is loaded or failed (EmojiCompat.MetadataRepoLoaderCallback); null once done. */
    public com.bumptech.glide.MessageHelper callback;

    protected FontLoader(Context context, FontConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /** Asks the font provider for the emoji font (retrieveFontInfo). */
    public abstract PopupMenuController fetchFont() throws Exception;

    /** Drops the callback once the load has ended. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
