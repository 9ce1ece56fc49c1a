// Guava ComparisonChain (Guava is not on the app's class path): compares in steps until one step differs.
package ordering;

import java.util.Comparator;

public final class ComparatorChain {
    private final int result;

    private ComparatorChain(int result) {
        this.result = result;
    }

    /** A chain that is decided when result is non-zero; otherwise the next step decides. */
    public static ComparatorChain fromResult(int result) {
        return new ComparatorChain(result < 0 ? -1 : result > 0 ? 1 : 0);
    }

    public ComparatorChain compareInts(int left, int right) {
        return result != 0 ? this : fromResult(Integer.compare(left, right));
    }

    public <T> ComparatorChain compareWith(T left, T right, Comparator<? super T> comparator) {
        return result != 0 ? this : fromResult(comparator.compare(left, right));
    }

    public int result() {
        return result;
    }
}
