// R8-named library interface implemented by MultiTypeHandler (unidentified; no member of it is called).
package p7;

public interface b_2 {
}
