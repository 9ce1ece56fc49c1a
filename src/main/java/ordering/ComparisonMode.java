// Guava Ordering (Guava is not on the app's class path), the members the code uses: a comparator that can be reversed.
package ordering;

import java.util.Comparator;

public class ComparisonMode implements Comparator<Object> {
    public final Comparator comparator;

    public ComparisonMode(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object left, Object right) {
        return comparator.compare(left, right);
    }

    public ComparisonMode reverse() {
        return new ComparisonMode((left, right) -> comparator.compare(right, left));
    }
}
