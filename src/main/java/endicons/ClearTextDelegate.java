// Material ClearTextEndIconDelegate (package-private in Material): shows or hides the clear-text end icon.
package endicons;

public abstract class ClearTextDelegate {
    public abstract void setIconVisible(boolean visible);
}
