// A 3D-clock/parallax scene: its layers in draw order, and where their files come from (built by loader.SceneLoader).
package data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import scene.SceneObject;
import scene.TextObject;
import storage.ListenerHolder;

public class ResponseListener {
    public final ArrayList<SceneObject> items = new ArrayList<>();
    /** True when the theme is read from the app's assets (folder <name>/), false when from the downloaded themes folder. */
    public boolean fromAssets;

    /**
     * Uploads the layers' images and loads the text layers' fonts of theme name. It makes GL calls,
     * so it runs on the GL thread.
     */
    public void load(Context context, String name) {
        for (int i = 0; i < items.size(); i++) {
            SceneObject item = items.get(i);
            if (item instanceof TextObject) {
                TextObject textObject = (TextObject) item;
                Typeface typeface = openTypeface(context, name, textObject.font);
                if (typeface != null) {
                    textObject.typeface = typeface;
                }
                continue;
            }
            Bitmap bitmap = openBitmap(context, name, item.source);
            if (bitmap != null) {
                item.upload(bitmap);
                bitmap.recycle();
            }
        }
    }

    /** Decodes one image file of theme name, or null when it is missing or unreadable. */
    public Bitmap openBitmap(Context context, String name, String file) {
        if (file == null || file.isEmpty()) {
            return null;
        }
        try (InputStream in = open(context, name, file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public Typeface openTypeface(Context context, String name, String file) {
        if (file == null || file.isEmpty()) {
            return null;
        }
        try {
            return fromAssets
                    ? Typeface.createFromAsset(context.getAssets(), name + "/" + file)
                    : Typeface.createFromFile(themeFile(context, name, file));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public InputStream open(Context context, String name, String file) throws IOException {
        return fromAssets
                ? context.getAssets().open(name + "/" + file)
                : new FileInputStream(themeFile(context, name, file));
    }

    private static File themeFile(Context context, String name, String file) {
        return new File(new File(ListenerHolder.getDirectory(context), name), file);
    }
}
