// R8-named library interface implemented by MultiTypeHandler (unidentified; no member of it is called).
package t8;

public interface u_2 {
}
