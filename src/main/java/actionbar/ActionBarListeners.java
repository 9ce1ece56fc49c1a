// Merged-lambda holder of AppCompat's ToolbarActionBar menu clicker: the Toolbar item listener that targets the action bar.
package actionbar;

public class ActionBarListeners {
    public final Object target;

    public ActionBarListeners(Object target) {
        this.target = target;
    }
}
