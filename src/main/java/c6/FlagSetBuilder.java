// R8-named library flag-set builder (Media3 FlagSet.Builder-like, L): the flags added so far, created with room for a number of them.
package c6;

import android.util.SparseBooleanArray;

public class FlagSetBuilder {
    public final SparseBooleanArray flags;

    public FlagSetBuilder(int capacity) {
        this.flags = new SparseBooleanArray(capacity);
    }

    public void c(int flag) {
        flags.append(flag, true);
    }
}
