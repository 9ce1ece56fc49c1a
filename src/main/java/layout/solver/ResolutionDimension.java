// ConstraintLayout analyzer DimensionDependency: a run's size node, with the wrap-content size it measured.
package layout.solver;

public class ResolutionDimension extends ResolutionNode {
    public int wrapValue;

    public ResolutionDimension(WidgetRun run) {
        super(run);
    }
}
