// A DI instance holder (Dagger InstanceFactory) holding the application context.
package inject;

public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
