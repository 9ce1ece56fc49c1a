// Dagger InstanceFactory as datatransport uses it: a provider of one fixed value.
package inject;

public final class InstanceHolder {
    public final Object value;

    public InstanceHolder(Object value) {
        this.value = value;
    }
}
