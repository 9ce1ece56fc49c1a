// ConstraintLayout core ConstraintAnchor, the members WidgetRun reads.
package widgets;

public class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final androidx.constraintlayout.core.widgets.ConstraintAnchor.Type type;
    public ConstraintAnchor target;
    public int margin;

    public ConstraintAnchor(ConstraintWidget owner, androidx.constraintlayout.core.widgets.ConstraintAnchor.Type type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Returns the stored margin as it is, without looking at target, so an anchor with no target
     * still reports whatever margin was set, 0 by default.
     */
    public int getMargin() {
        return margin;
    }
}
