// A DI factory (Dagger Factory-like): creates its instance.
package factory;

public interface InstanceFactory {
    Object create();
}
