// ConstraintLayout analyzer Dependency: a node or run that others depend on (its update callback is not called in this tree).
package layout.solver;

public interface RunComponent {
}
