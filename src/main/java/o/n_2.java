// R8-named library interface implemented by MultiTypeHandler: gives the string held (unidentified).
package o;

public interface n_2 {
    String q();
}
