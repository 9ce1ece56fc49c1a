// R8-named library listener of an r4.d_2 result (unidentified).
package r4;

public interface e_2 {
    void b(d_2 result);
}
