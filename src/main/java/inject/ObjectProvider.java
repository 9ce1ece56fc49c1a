// A DI provider (Dagger/javax.inject Provider): gives its instance.
package inject;

public interface ObjectProvider {
    Object get();
}
