// androidx.drawerlayout DrawerLayout.ViewDragCallback (package-private there): one edge's drag callback and what its peek runnable uses.
package drawer;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerHelper {
    public final DrawerLayout drawerLayout;
    /** The edge (Gravity.LEFT or RIGHT). */
    public final int gravity;
    public ViewDragHelper dragger;

    public DrawerHelper(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }
}
