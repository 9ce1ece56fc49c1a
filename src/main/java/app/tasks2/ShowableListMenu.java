// androidx.fragment FragmentManager.LaunchedFragmentInfo: which fragment launched a request for a result, and its request code.
package app.tasks2;

public class ShowableListMenu {
    /** The launching fragment's who. */
    public final String who;
    public final int requestCode;

    public ShowableListMenu(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
