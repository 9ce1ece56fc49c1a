// RecyclerView ViewBoundsCheck.BoundFlags (package-private in the library): which relations between a child's and the
// parent's start/end the check accepts.
package androidx.recyclerview.widget;

public final class BoundFlags {
    static final int GT = 1, EQ = 2, LT = 4, MASK = GT | EQ | LT;
    static final int CVS_PVS_POS = 0, CVS_PVE_POS = 4, CVE_PVS_POS = 8, CVE_PVE_POS = 12;

    /** The accepted relations (mBoundFlags). */
    public int a;
    /** The parent's start and end (mRvStart, mRvEnd). */
    public int b, c;
    /** The child's start and end (mChildStart, mChildEnd). */
    public int d, e;

    static int compare(int x, int y) {
        return x > y ? GT : x == y ? EQ : LT;
    }

    /** boundsMatch(): every relation the flags name holds. */
    public boolean a() {
        if ((a & (MASK << CVS_PVS_POS)) != 0 && (a & (compare(d, b) << CVS_PVS_POS)) == 0) return false;
        if ((a & (MASK << CVS_PVE_POS)) != 0 && (a & (compare(d, c) << CVS_PVE_POS)) == 0) return false;
        if ((a & (MASK << CVE_PVS_POS)) != 0 && (a & (compare(e, b) << CVE_PVS_POS)) == 0) return false;
        if ((a & (MASK << CVE_PVE_POS)) != 0 && (a & (compare(e, c) << CVE_PVE_POS)) == 0) return false;
        return true;
    }
}
