// Switch map over ConstraintAnchor.Type as WidgetRun switches on it: LEFT 1, TOP 2, RIGHT 3, BOTTOM 4, BASELINE 5, others 0.
package core;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public final class AnchorTypes {
    private AnchorTypes() {
    }

    public static int ordinalOf(ConstraintAnchor.Type type) {
        switch (type) {
            case LEFT:
                return 1;
            case TOP:
                return 2;
            case RIGHT:
                return 3;
            case BOTTOM:
                return 4;
            case BASELINE:
                return 5;
            default:
                return 0;
        }
    }
}
