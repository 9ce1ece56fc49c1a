// R8-named app callback: the list of a screen was reloaded (items and a code); MultiTypeHandler reloads the double-wallpaper pages on it.
package n0;

import java.util.ArrayList;

public interface b_2 {
    void a(ArrayList<?> items, int code);
}
