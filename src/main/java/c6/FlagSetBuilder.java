// A flag-set builder (like Media3's FlagSet.Builder): the flags added so far, created with room for a number of them.
package c6;

import android.util.SparseBooleanArray;

public class FlagSetBuilder {
    public final SparseBooleanArray flags;

    public FlagSetBuilder(int capacity) {
        this.flags = new SparseBooleanArray(capacity);
    }

    public void add(int flag) {
        flags.append(flag, true);
    }
}
