// ConstraintLayout core ConstraintWidget, the fields WidgetRun reads (match-constraint limits, ratio, percents, bias, runs).
package widgets;

import layout.solver.VerticalWidgetRun;
import layout.solver.WidgetRun;

public class ConstraintWidget {
    public ConstraintWidget parent;
    public WidgetRun horizontalRun;
    public VerticalWidgetRun verticalRun;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float dimensionRatio;
    public float widthPercent = 1f;
    public float heightPercent = 1f;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
}
