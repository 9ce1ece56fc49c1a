// Merged-lambda holder of AppCompat's Toolbar menu-view item listener: the ActionMenuView listener that targets its Toolbar.
package widgets;

public class ToolbarListeners {
    public final Object target;

    public ToolbarListeners(Object target) {
        this.target = target;
    }
}
