// androidx.core TypefaceCompat: builds a Typeface from provider fonts through its API-level implementation (impl).
package typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fontprovider.PopupMenuController;

public final class TypefaceSupport {
    /** TypefaceCompatBaseImpl and its API-level subclasses. */
    public static class Impl {
        /** A Typeface from the best-matching font of fonts for style, or null. */
        public Typeface j(Context context, PopupMenuController[] fonts, int style) {
            if (fonts.length < 1) {
                return null;
            }
            PopupMenuController font = fonts[0];
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.source, "r")) {
                if (pfd == null) {
                    return null;
                }
                return new Typeface.Builder(pfd.getFileDescriptor()).setWeight(font.weight).setItalic(font.italic).build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static final Impl impl = new Impl();

    private TypefaceSupport() {
    }
}
