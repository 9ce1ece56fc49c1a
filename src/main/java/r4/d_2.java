// R8-named library result handed to an r4.e_2 listener (unidentified; no member is read).
package r4;

public class d_2 {
}
