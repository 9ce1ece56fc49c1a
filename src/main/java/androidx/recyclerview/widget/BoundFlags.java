// RecyclerView ViewBoundsCheck.BoundFlags (package-private in the library): which relations between a child's and the
// parent's start/end the check accepts.
package androidx.recyclerview.widget;

public final class BoundFlags {
    static final int GT = 1, EQ = 2, LT = 4, MASK = GT | EQ | LT;
    static final int CVS_PVS_POS = 0, CVS_PVE_POS = 4, CVE_PVS_POS = 8, CVE_PVE_POS = 12;

    /** The accepted relations. */
    public int boundFlags;
    /** The parent's start and end. */
    public int rvStart, rvEnd;
    /** The child's start and end. */
    public int childStart, childEnd;

    static int compare(int x, int y) {
        return x > y ? GT : x == y ? EQ : LT;
    }

    /** Every relation the flags name holds. */
    public boolean boundsMatch() {
        if ((boundFlags & (MASK << CVS_PVS_POS)) != 0 && (boundFlags & (compare(childStart, rvStart) << CVS_PVS_POS)) == 0) return false;
        if ((boundFlags & (MASK << CVS_PVE_POS)) != 0 && (boundFlags & (compare(childStart, rvEnd) << CVS_PVE_POS)) == 0) return false;
        if ((boundFlags & (MASK << CVE_PVS_POS)) != 0 && (boundFlags & (compare(childEnd, rvStart) << CVE_PVS_POS)) == 0) return false;
        if ((boundFlags & (MASK << CVE_PVE_POS)) != 0 && (boundFlags & (compare(childEnd, rvEnd) << CVE_PVE_POS)) == 0) return false;
        return true;
    }
}
