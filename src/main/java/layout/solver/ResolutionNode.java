// ConstraintLayout analyzer DependencyNode: a position that resolves once, linked to the nodes it feeds and depends on.
package layout.solver;

import java.util.ArrayList;
import java.util.List;

public class ResolutionNode implements RunComponent {
    public final WidgetRun run;
    public final List<ResolutionNode> targets = new ArrayList<>();
    public final List<RunComponent> dependencies = new ArrayList<>();
    public int margin;
    public int marginFactor = 1;
    public ResolutionDimension marginDependency;
    public boolean resolved;
    public int value;

    public ResolutionNode(WidgetRun run) {
        this.run = run;
    }

    /** The first value wins; later calls change nothing. */
    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
    }
}
