// ConstraintLayout analyzer VerticalWidgetRun, the member the code reads (baseline).
package layout.solver;

import widgets.ConstraintWidget;

public abstract class VerticalWidgetRun extends WidgetRun {
    public final ResolutionNode baseline = new ResolutionNode(this);

    public VerticalWidgetRun(ConstraintWidget widget) {
        super(widget);
    }
}
