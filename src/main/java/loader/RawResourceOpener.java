// Glide DirectResourceLoader.ResourceOpener: opens, closes and names the data of a raw resource.
package loader;

import android.content.res.Resources;

import java.io.IOException;

public interface RawResourceOpener {
    Object openRawFd(int resourceId, Resources.Theme theme, Resources resources);

    void closeFd(Object data) throws IOException;

    Class getDataClass();
}
