// Material SideSheetBehavior.StateSettlingTracker: keeps a settling side sheet moving each frame until it reaches targetState.
package sheets;

public abstract class SettleTracker {
    /** The SideSheetBehavior it serves. */
    public Object behavior;
    public int targetState;
    /** Whether its runnable is posted. */
    public boolean posted;

    /** Continues settling toward state (posts the runnable again). */
    public abstract void settle(int state);
}
