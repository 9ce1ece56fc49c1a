// Guava ComparisonChain.start(): the undecided chain every comparison starts from.
package ordering;

public final class ComparatorFactory {
    public static final ComparatorChain initial = ComparatorChain.fromResult(0);

    private ComparatorFactory() {
    }
}
