// ConstraintLayout analyzer RunGroup (package-private in constraintlayout-core): the group a run is solved in.
package layout.solver;

public class ChainRun {
}
