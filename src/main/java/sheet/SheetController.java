// Material BottomSheetBehavior.StateSettlingTracker: keeps a settling bottom sheet moving each frame until it reaches targetState.
package sheet;

public abstract class SheetController {
    /** The BottomSheetBehavior it serves. */
    public Object behavior;
    public int targetState;
    /** Whether its runnable is posted. */
    public boolean isPosted;

    /** Continues settling toward state (posts the runnable again). */
    public abstract void settleTo(int state);
}
